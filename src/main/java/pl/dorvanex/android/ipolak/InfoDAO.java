package pl.dorvanex.android.ipolak;

/**
 * An information of the older version's Info table as an update brings it: status 1 replaces,
 * 2 adds, 3 deletes; time is the update's id.
 */
public class InfoDAO {

	private final int id;
	private final int status;
	private final int time;
	private int lp;
	private String title;
	private String content;
	private String type;

	public InfoDAO(int id, int status, int time) {
		this.id = id;
		this.status = status;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public int getTime() {
		return time;
	}

	public int getLp() {
		return lp;
	}

	public void setLp(int lp) {
		this.lp = lp;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
