package unnamed;

import android.graphics.Bitmap;

/**
 * Member details plus an optional photo. The Bitmap reference is stored as given, not copied, and
 * photo stays null until setPhoto runs.
 */
public class Member {
	private String name, email, phone, address, city;
	private Bitmap photo;

	public String getName() {
		return name;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Bitmap getPhoto() {
		return photo;
	}
}
