/*
 * Holds one row of the information list, either a content item with a title, a type label and an
 * id, or a separator that carries only a title. id_type holds TYPE_ITEM or TYPE_SEPARATOR, and
 * InfoListAdapter and InfoList read it to choose the row layout and whether a tap opens anything.
 */
package pl.dorvanex.android.ipolak;

public class InfoClass {
	private String title;
	private int id_type;
	private String type;
	private int id;
	
	// typy
	public static final int TYPE_MAX_COUNT = 2;
	public static final int TYPE_SEPARATOR = 1;
	public static final int TYPE_ITEM = 2;
	    
	    // naglowek, opcja, id
		public InfoClass(String title, String type, int id) {
	        this.title = title;
	        this.type = type;
	        this.id_type = TYPE_ITEM;
	        this.id = id;
	    }
		
	    /**
	     * For a separator, the type label stays null and the id stays 0.
	     */
	    public InfoClass(String title) {
	        this.title = title;
	        this.id_type = TYPE_SEPARATOR;
	    }

	    public String getTitle() {
	        return this.title;
	    }
	    
	    public int getType() {
	        return this.id_type;
	    }
	    
	    public String getTypeLabel() {
	        return this.type;
	    }
	    
	    public int getId() {
	        return this.id;
	    }
		
}
