/*
 * Bean for one listed movement. Setters store values unchanged and accept null.
 */
package unnamed;

/**
 * One movement row of a date for the update-time screen. Every field is a plain string.
 * officeReason has no setter and nothing in this class assigns it, so it is always null.
 */
public class InOutTranListItem {
	/**
	 * requestId is text here, while SessionData.selectedRequestId is an Integer, so code that
	 * moves a value between them must convert it.
	 */
	private String outTime, inTime, reason,requestId,officeReason;

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public String getInTime() {
		return inTime;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public String getOfficeReason() {
		return officeReason;
	}


}
