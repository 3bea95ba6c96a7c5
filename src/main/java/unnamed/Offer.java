package unnamed;

/**
 * All offer fields are strings, dates included, and none are parsed. code and terms can be set but
 * have no getters, so they cannot be read back.
 */
public class Offer {
	private String title, code, price, startDate, endDate,shopName,link;
	private String terms,imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShopName() {
		return shopName;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public String getLink() {
		return link;
	}


	public void setShopName(String shopName) {
		this.shopName = shopName;
	}


	public void setTerms(String terms) {
		this.terms = terms;
	}


	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	public void setLink(String link) {
		this.link = link;
	}

}
