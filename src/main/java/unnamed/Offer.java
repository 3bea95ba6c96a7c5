package unnamed;

/**
 * One movement update request. All fields are strings, dates included, and none are parsed. code,
 * endDate and terms can be set but have no getters, so they cannot be read back.
 */
public class Offer {
	private String date, code, status, newInTime, endDate,newOutTime,rejectReason;
	private String terms,validReason;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNewInTime() {
		return newInTime;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNewOutTime() {
		return newOutTime;
	}

	public void setNewInTime(String newInTime) {
		this.newInTime = newInTime;
	}

	public String getValidReason() {
		return validReason;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public String getRejectReason() {
		return rejectReason;
	}


	public void setNewOutTime(String newOutTime) {
		this.newOutTime = newOutTime;
	}


	public void setTerms(String terms) {
		this.terms = terms;
	}


	public void setValidReason(String validReason) {
		this.validReason = validReason;
	}


	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

}
