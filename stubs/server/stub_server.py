#!/usr/bin/env python3
"""Stub server for the addresses the app names (updates.example, app.example, ...).

It serves the data set in data.json: /Update/<Kind>/json/<lastId> answers the updates after
lastId, a page at a time with "more" (the page is full) where the app reads pages, and
/Update/EmbassyPhotoData/png/<id>.png a small PNG made for that photo; Twitter's
/1.1/statuses/user_timeline.json answers the user's tweets of the data set. The push server
keeps the registrations posted to /mod_push_gcm_register.php (a repeated registration id gets
409 Conflict) and lists them at /registrations; /push/<id>/gcm.json is the message that it sends
through GCM for a push, /push/<id>.json and /push/<id>.png the content it links. For the older
version, /Update/<Kind>/<lastId>.xml answers the same updates as XML items and
/Update/EmbassyPhotoData/<id>.jpg the photo. It listens on
127.0.0.1:80 (http) and 127.0.0.1:443 (TLS with cert.pem); the settings in README.md point
the named hosts at it. Started again, it stops the one that runs and takes its place.
"""
import json, os, re, signal, ssl, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
PID_FILE = os.path.join(os.environ.get("TMPDIR", "/tmp"), "ipolak-stub-server.pid")
DATA = json.load(open(os.path.join(HERE, "data.json"), encoding="utf-8"))

# Update lists and how the app reads them: the response's list key (or the single update's key
# for InfoHtml) and the page size, None where the app makes a single request and reads no "more".
KINDS = {
    "Country": ("countryUpdates", 2),
    "Economy": ("economyUpdates", 1),
    "Info": ("informationUpdates", None),
    "Warning": ("warningUpdates", 2),
    "Embassy": ("embassyUpdates", 3),
    "EmbassyPhoto": ("photoUpdates", None),
    "InfoHtml": ("informationHtmlUpdates", 1),
}


def updates_after(kind, last_id):
    key, page = KINDS[kind]
    newer = [u for u in DATA[kind] if u["updateId"] > last_id]
    shown = newer if page is None else newer[:page]
    if kind == "InfoHtml":
        return {key: shown[0] if shown else None, "more": len(shown) == page}
    answer = {key: shown}
    if page is not None:
        answer["more"] = len(shown) == page
    return answer


def png(width, height, rgb):
    """A PNG of one solid colour."""
    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data))
    rows = b"".join(b"\0" + bytes(rgb) * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def photo_png(photo_id):
    if not any(u["photo"]["id"] == photo_id for u in DATA["EmbassyPhoto"]):
        return None
    return png(64, 48, ((photo_id * 70) % 256, (photo_id * 130) % 256, 160))


REGISTRATIONS = []

# The older version's XML updates come from the same data set: an item per update after the asked
# id, with status 2 (new), 1 (changed) or 3 (deleted) and the update's id as its time.
OLD_KINDS = {"Country": ("UpdateCountry", "country"), "Embassy": ("UpdatePolemb", "embassy"),
             "Warning": ("UpdateWarning", "warning"), "Info": ("UpdateInfo", "information"),
             "EmbassyPhoto": ("UpdatePolembPhoto", "photo")}


def old_fields(kind, e):
    if kind == "Country":
        content = "".join("<b>%s</b><br/>%s" % (x.get("title", ""), x.get("htmlContent", "")) for x in e.get("sections", []))
        return {"name": e.get("name", "").title(), "fullName": e.get("officialName"), "iso3": e.get("iso3"),
                "head": e.get("capital"), "content": content}
    if kind == "Embassy":
        urls = e.get("urls") or [{}]
        return {"iso3": e.get("iso3"), "name": e.get("name"), "telDyz": e.get("sos"), "consulPosition": e.get("consulPosition"),
                "consulName": e.get("consulName"), "consulLang": e.get("consulLang"), "address": e.get("address"),
                "www": urls[0].get("url"), "email": e.get("email"), "city": e.get("city"), "info": e.get("info"),
                "type": e.get("type"), "latitude": e.get("latitude"), "longitude": e.get("longitude")}
    if kind == "Warning":
        return {"title": e.get("title"), "content": e.get("htmlContent"), "date": (e.get("date") or "").replace(".", "-")}
    if kind == "Info":
        return {"title": e.get("title"), "content": e.get("htmlContent"), "lp": e.get("orderNo"),
                "type": DATA["InfoCategories"].get(str(e.get("categoryId")))}
    return {"polembId": e.get("embassy")}


def old_updates_after(kind, last_id):
    tag, key = OLD_KINDS[kind]
    items, seen = [], set()
    for u in DATA[kind]:
        entity = u[key]
        status = 3 if u["operationType"] == 1 else (1 if entity["id"] in seen else 2)
        seen.add(entity["id"])
        if u["updateId"] > last_id:
            fields = {"_id": entity["id"], "status": status, "time": u["updateId"]}
            fields.update(old_fields(kind, entity))
            items.append("<%s>%s</%s>" % (tag, "".join("<%s>%s</%s>" % (k, escape(str(v)), k)
                                                          for k, v in fields.items() if v is not None), tag))
    return '<?xml version="1.0" encoding="utf-8"?><Updates>%s</Updates>' % "".join(items)


def push(push_id):
    return next((p for p in DATA["Pushes"] if p["gcm"]["id"] == push_id), None)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def send(self, code, body, content_type="application/json; charset=utf-8"):
        if isinstance(body, (dict, list)):
            body = json.dumps(body, ensure_ascii=False)
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = self.path.split("?")[0]
        m = re.fullmatch(r"/Update/(\w+)/json/(-?\d+)", path)
        if m and m.group(1) in KINDS:
            return self.send(200, updates_after(m.group(1), int(m.group(2))))
        if path == "/1.1/statuses/user_timeline.json":
            name = parse_qs(urlsplit(self.path).query).get("screen_name", [""])[0].lower()
            tweets = [t for t in DATA["Tweets"] if t["user"]["screen_name"].lower() == name]
            if not tweets:  # as Twitter answers for a user it doesn't know
                return self.send(404, {"errors": [{"code": 34, "message": "Sorry, that page does not exist."}]})
            return self.send(200, tweets)
        if path.startswith("/twitter/") and path.endswith(".png"):
            return self.send(200, png(48, 48, (29, 161, 242)), "image/png")
        if path == "/registrations":
            return self.send(200, REGISTRATIONS)
        m = re.fullmatch(r"/push/(\d+)(/gcm)?\.(json|png)", path)
        if m and push(int(m.group(1))):
            found = push(int(m.group(1)))
            if m.group(3) == "png":
                return self.send(200, png(96, 64, (196, 18, 47)), "image/png")
            return self.send(200, found["gcm"] if m.group(2) else found["content"])
        m = re.fullmatch(r"/Update/(\w+)/(-?\d+)\.xml", path)
        if m and m.group(1) in OLD_KINDS:
            return self.send(200, old_updates_after(m.group(1), int(m.group(2))), "text/xml; charset=utf-8")
        m = re.fullmatch(r"/Update/EmbassyPhotoData/(\d+)\.jpg", path)
        if m and photo_png(int(m.group(1))):
            return self.send(200, photo_png(int(m.group(1))), "image/png")
        m = re.fullmatch(r"/Update/EmbassyPhotoData/png/(\d+)\.png", path)
        image = photo_png(int(m.group(1))) if m else None
        if image is not None:
            return self.send(200, image, "image/png")
        self.send(404, {"error": "not found: " + path})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if self.path != "/mod_push_gcm_register.php":
            return self.send(404, {"error": "not found: " + self.path})
        try:
            registration = json.loads(body)
        except ValueError:
            return self.send(400, {"error": "bad JSON"})
        if not registration.get("registrationId"):
            return self.send(400, {"error": "no registrationId"})
        if any(r["registrationId"] == registration["registrationId"] for r in REGISTRATIONS):
            return self.send(409, {"error": "already registered"})
        REGISTRATIONS.append(registration)
        self.send(201, {"registered": len(REGISTRATIONS)})

    def log_message(self, fmt, *args):
        sys.stderr.write("stub server: " + (fmt % args) + "\n")


def stop_running_server():
    try:
        pid = int(open(PID_FILE).read())
        os.kill(pid, signal.SIGTERM)
        for _ in range(50):
            os.kill(pid, 0)
            time.sleep(0.1)
    except (OSError, ValueError):
        pass


def main():
    stop_running_server()
    http = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
    https = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, "cert.pem"), os.path.join(HERE, "key.pem"))
    https.socket = context.wrap_socket(https.socket, server_side=True)
    if "--foreground" not in sys.argv and os.fork() > 0:
        return  # the ports are bound: whoever started it can go on
    if "--foreground" not in sys.argv:
        os.setsid()
        log = os.open(PID_FILE[:-3] + "log", os.O_WRONLY | os.O_CREAT | os.O_APPEND)
        for fd in (0, 1, 2):
            os.dup2(log, fd)
    with open(PID_FILE, "w") as f:
        f.write(str(os.getpid()))
    threading.Thread(target=http.serve_forever, daemon=True).start()
    https.serve_forever()


if __name__ == "__main__":
    main()
