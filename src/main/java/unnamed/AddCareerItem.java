/*
 * Mutable bean for the text fields of one career opening, each read and written through a getter
 * and setter pair.
 */
package unnamed;

/**
 * One open career position. All fields start null. userId can be set but has no getter here,
 * so it cannot be read back.
 */
public class AddCareerItem {
	/**
	 * Values are stored exactly as given, with no trimming, checks or defaults, and every setter
	 * accepts null.
	 */
	private String title,position,location,qualification,experience; 
	private String compensation,contact,userId;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getQualification() {
		return qualification;
	}
	public void setQualification(String qualification) {
		this.qualification = qualification;
	}
	public String getExperience() {
		return experience;
	}
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public String getCompensation() {
		return compensation;
	}
	public void setCompensation(String compensation) {
		this.compensation = compensation;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	

}
