package unnamed;

/**
 * Every setting is a plain string. version has no setter and nothing in this class assigns it, so
 * it is always null.
 */
public class InOutTranListItem {
	private String language, currency, region,theme,version;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}
	public String getVersion() {
		return version;
	}


}
