package unnamed;

import android.graphics.Bitmap;

/**
 * One opportunity plus an optional photo. The Bitmap reference is stored as given, not copied, and
 * photo stays null until setPhoto runs.
 */
public class Member {
	private String title, key, imageUrl, jobId, head;
	private Bitmap photo;

	public String getTitle() {
		return title;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public Bitmap getPhoto() {
		return photo;
	}
}
