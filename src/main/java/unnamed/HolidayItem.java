/*
 * Bean for one holiday row. The HOLIDAY tab shows its date and day strings as they are.
 */
package unnamed;

/**
 * Date and day of one holiday. Both are null until set.
 */
public class HolidayItem {
	private String date, day;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
}
