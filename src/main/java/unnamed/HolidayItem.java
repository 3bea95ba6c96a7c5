package unnamed;

/**
 * Title and image URL of one category. Both are null until set.
 */
public class HolidayItem {
	private String title, imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
