package unnamed;

import java.util.ArrayList;

/**
 * Static, process-wide lists shared between screens. ArrayList is not synchronized. currentUser
 * starts null, while selectedProfile and selectedAlbum start as empty objects.
 */
public class DataCache  {
	public static ArrayList<Notice> notices=new ArrayList<Notice>();
	public static ArrayList<HolidayItem> categories=new ArrayList<HolidayItem>();
	public static ArrayList<Event> events=new ArrayList<Event>();
	public static ArrayList<InOutTranItem> galleries=new ArrayList<InOutTranItem>();
	public static ArrayList<AddCareerItem> profiles=new ArrayList<AddCareerItem>();
	public static ArrayList<InOutTranListItem> albums=new ArrayList<InOutTranListItem>();
	public static ArrayList<InOutDetailsItem> links=new ArrayList<InOutDetailsItem>();
	public static ArrayList<Contact> contacts=new ArrayList<Contact>();
	public static ArrayList<Offer> offers=new ArrayList<Offer>();
	public static ArrayList<Member> members=new ArrayList<Member>();
	public static ArrayList<String> titles=new ArrayList<String>();
	public static ArrayList<String> urls=new ArrayList<String>();
	public static AddCareerItem selectedProfile=new AddCareerItem();
	public static InOutTranListItem selectedAlbum=new InOutTranListItem();
	public static Member currentUser;

}
