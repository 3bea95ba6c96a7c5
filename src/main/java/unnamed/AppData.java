package unnamed;

import java.util.ArrayList;

/**
 * Static, process-wide lists shared between screens. ArrayList is not synchronized. currentUser
 * starts null, while selectedProfile and selectedAlbum start as empty objects.
 */
public class AppData  {
	public static ArrayList<Notice> notices=new ArrayList<Notice>();
	public static ArrayList<Category> categories=new ArrayList<Category>();
	public static ArrayList<Event> events=new ArrayList<Event>();
	public static ArrayList<Address> galleries=new ArrayList<Address>();
	public static ArrayList<UserProfile> profiles=new ArrayList<UserProfile>();
	public static ArrayList<Settings> albums=new ArrayList<Settings>();
	public static ArrayList<TimeEntry> links=new ArrayList<TimeEntry>();
	public static ArrayList<Contact> contacts=new ArrayList<Contact>();
	public static ArrayList<Offer> offers=new ArrayList<Offer>();
	public static ArrayList<Member> members=new ArrayList<Member>();
	public static ArrayList<String> titles=new ArrayList<String>();
	public static ArrayList<String> urls=new ArrayList<String>();
	public static UserProfile selectedProfile=new UserProfile();
	public static Settings selectedAlbum=new Settings();
	public static Member currentUser;

}
