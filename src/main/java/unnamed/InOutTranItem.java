/*
 * Mutable bean for one movement entry. Every value, the reason number included, stays a string, so
 * nothing here checks that times or numbers parse. Setters store exactly what they receive, null
 * included.
 */
package unnamed;

/**
 * One movement of a day (reason number, out and in time, reason type, remarks), kept as strings.
 */
public class InOutTranItem {
	private String reasonNo, outTime, inTime, reasonType, remarks;

	public String getReasonNo() {
		return reasonNo;
	}

	public void setReasonNo(String reasonNo) {
		this.reasonNo = reasonNo;
	}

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

	public String getReasonType() {
		return reasonType;
	}

	public void setReasonType(String reasonType) {
		this.reasonType = reasonType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
