/*
 * Holds a title string and a body string, each null until its setter runs.
 */
package unnamed;

public class Notice {
	private String title, body;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
