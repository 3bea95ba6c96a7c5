/*
 * Bean for one pair of in and out times. Values are kept as text and never parsed, so any format
 * the caller gives passes through unchanged.
 */
package unnamed;

/**
 * Recorded in and out times of one date. Both are null until set.
 */
public class InOutDetailsItem {
	private String inTime, outTime;

	public String getInTime() {
		return inTime;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}
}
