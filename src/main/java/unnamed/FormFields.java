/*
 * Holds twenty-four strings, each written by a setter that stores its argument and returns that
 * same reference, so storing a value and using it fit in one expression. There are no getters and
 * no constructor, so every field starts null and is only ever written.
 */
package unnamed;

public class FormFields {
	/**
	 * All twenty-four fields share one declaration. Passing null to any setter simply stores null
	 * again.
	 */
	private String title, subtitle, description, hint, message, buttonText,
			skipText, doneText, label, positive, negative, neutral, header,
			footer, caption, tag, category, source, target, error, status,
			code, token, extra;

	/**
	 * Returns the parameter, not the previous value. For example, setTitle(null) clears the field
	 * and returns null.
	 */
	public String setTitle(String title) {
		this.title = title;
		return title;
	}

	public String setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return subtitle;
	}

	public String setDescription(String description) {
		this.description = description;
		return description;
	}

	public String setButtonText(String buttonText) {
		this.buttonText = buttonText;
		return buttonText;
	}

	public String setSkipText(String skipText) {
		this.skipText = skipText;
		return skipText;
	}

	public String setDoneText(String doneText) {
		this.doneText = doneText;
		return doneText;
	}

	public String setHint(String hint) {
		this.hint = hint;
		return hint;
	}

	public String setLabel(String label) {
		this.label = label;
		return label;
	}

	public String setMessage(String message) {
		this.message = message;
		return message;
	}

	public String setPositive(String positive) {
		this.positive = positive;
		return positive;
	}

	public String setNegative(String negative) {
		this.negative = negative;
		return negative;
	}

	public String setNeutral(String neutral) {
		this.neutral = neutral;
		return neutral;
	}

	public String setHeader(String header) {
		this.header = header;
		return header;
	}

	public String setFooter(String footer) {
		this.footer = footer;
		return footer;
	}

	public String setCaption(String caption) {
		this.caption = caption;
		return caption;
	}

	public String setTag(String tag) {
		this.tag = tag;
		return tag;
	}

	public String setCategory(String category) {
		this.category = category;
		return category;
	}

	public String setSource(String source) {
		this.source = source;
		return source;
	}

	public String setTarget(String target) {
		this.target = target;
		return target;
	}

	public String setError(String error) {
		this.error = error;
		return error;
	}

	public String setStatus(String status) {
		this.status = status;
		return status;
	}

	public String setCode(String code) {
		this.code = code;
		return code;
	}

	public String setToken(String token) {
		this.token = token;
		return token;
	}

	/**
	 * As with every setter here, a second call overwrites the earlier value, and nothing keeps the
	 * old one.
	 */
	public String setExtra(String extra) {
		this.extra = extra;
		return extra;
	}

}
