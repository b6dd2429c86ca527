package pl.dorvanex.android.ipolak;

/**
 * A warning of the older version's Warnings table as an update brings it: status 1 replaces,
 * 2 adds, 3 deletes; time is the update's id.
 */
public class WarningDAO {

	private final int id;
	private final int status;
	private final int time;
	private String title;
	private String content;
	private String date;

	public WarningDAO(int id, int status, int time) {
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
