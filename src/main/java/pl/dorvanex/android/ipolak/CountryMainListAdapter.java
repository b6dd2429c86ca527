/*
 * Backs a ListView of a country's embassy details from a list of AmbasadaInfo items, where each
 * item's getType() value picks both the row layout and how the row is filled. getView inflates a
 * layout only when the list offers no recycled row, then fills it in a second switch on the same
 * type. Fixed labels and icons come from the code and the text from getName() or getLabel(). Type
 * 8 rows show an image decoded from the item's bytes.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CountryMainListAdapter extends ArrayAdapter<AmbasadaInfo>{

	/**
	 * Scratch references, reassigned on every getView call; they carry nothing from one row to the
	 * next.
	 */
	private TextView main_text;
	private TextView label_text;
	private ImageView icon;
	public static final String ASSETS_DIR = "img/"; 
	
	/**
	 * This is the same list object handed to the superclass, and getCount, getItem and
	 * getItemViewType all read it directly.
	 */
	public ArrayList<AmbasadaInfo> infoArr;
	
	private LayoutInflater inflater;
	
	
	public CountryMainListAdapter(Context context, int textViewResourceId,
			ArrayList<AmbasadaInfo> objects) {
		super(context, textViewResourceId, objects);
		
		infoArr=objects;
		inflater = (LayoutInflater)getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount(){
		return infoArr.size();
	}
	
	/**
	 * The stored type is returned as the view type, so every item's type must lie in 0..8 to match
	 * getViewTypeCount. ListView uses it to hand back as convertView only rows built for the same
	 * type.
	 */
	public int getItemViewType(int position){
	      return infoArr.get(position).getType();
	 }

	public AmbasadaInfo getItem(int index){
		return infoArr.get(index);
	}

	/**
	 * There are nine view types, 0 to 8, one per case in getView, even where several cases share a
	 * layout.
	 */
	public int getViewTypeCount() {
         return 9;
     }
	  

	@Override
    public View getView(int position, View convertView, ViewGroup parent){
		 	View row=convertView;
		 	AmbasadaInfo inf = getItem(position); 
		 	int type = getItemViewType(position);
		 	

           // A layout is inflated only for a fresh row, because a recycled convertView already has
           // the layout for this type. Types 1 and 2 share the sub-info layout, and types 3 to 7
           // share the clickable layout.
           if (row == null){

           switch (type){
           case 0:
        		row = inflater.inflate(R.layout.country_main_info_row, parent, false);
        		break;
           
           case 1:
  			row = inflater.inflate(R.layout.country_sub_info_row, parent, false);
  			break;
           case 2:
         	row = inflater.inflate(R.layout.country_sub_info_row, parent, false);
         	break;
           case 3:
            row = inflater.inflate(R.layout.country_info_clicable_row, parent, false);
      		break;
           case 4:
        	row = inflater.inflate(R.layout.country_info_clicable_row, parent, false);
        	break;
           case 5:
             row = inflater.inflate(R.layout.country_info_clicable_row, parent, false);
       		break;
           case 6:
         	row = inflater.inflate(R.layout.country_info_clicable_row, parent, false);
         	break;
           case 7:
         	row = inflater.inflate(R.layout.country_info_clicable_row, parent, false);
         	break;
           case 8:
	       	row = inflater.inflate(R.layout.country_info_image_row, parent, false);
           break;
           default:
           break;
           }
           }
         
           	// Filling runs on every call, for fresh and recycled rows alike, so every view a type
           	// uses is set here. For example, an item of type 4 gets the clickable row, the label
           	// "E-mail", its getName() text and the email icon.
           	switch (type) {
           		case 0:// MAIN NAME OF ROW
		              main_text= (TextView) row.findViewById(R.id.main_text);
		              main_text.setText(inf.getName());
           			break;
           		case 1:// LABEL AND SUB TEXT
		              label_text= (TextView) row.findViewById(R.id.label_text);
		              label_text.setText(inf.getLabel());
		              
		              main_text= (TextView) row.findViewById(R.id.sub_text);
		              main_text.setText(inf.getName());
           			break;
           		// Type 2 ignores getLabel() and always shows the fixed address label.
           		case 2:// LABEL-ADRES AND SUB TEXT
		              label_text= (TextView) row.findViewById(R.id.label_text);
		              label_text.setText("Adres:");
		              
		              main_text= (TextView) row.findViewById(R.id.sub_text);
		              main_text.setText(inf.getName());
           			break;
           		case 3: // PHONE 
		              label_text= (TextView) row.findViewById(R.id.label_text);
		              label_text.setText("Telefon dyżurny");
		              
		              main_text= (TextView) row.findViewById(R.id.sub_text);
		              main_text.setText(inf.getName());
		              
		              icon= (ImageView) row.findViewById(R.id.sub_icon);
		              icon.setImageResource(R.drawable.bttn_tel);
           			break;
           		case 4: // EMAIL
		              label_text= (TextView) row.findViewById(R.id.label_text);
		              label_text.setText("E-mail");
		              
		              main_text= (TextView) row.findViewById(R.id.sub_text);
		              main_text.setText(inf.getName());
		              
		              icon= (ImageView) row.findViewById(R.id.sub_icon);
		              icon.setImageResource(R.drawable.bttn_email);
           			break;
           		case 5: //WWW
		              label_text= (TextView) row.findViewById(R.id.label_text);
		              label_text.setText("WWW");
		              
		              main_text= (TextView) row.findViewById(R.id.sub_text);
		              main_text.setText(inf.getName());
		              
		              icon= (ImageView) row.findViewById(R.id.sub_icon);
		              icon.setImageResource(R.drawable.bttn_www);
           			break;
           		case 6: //GPS
		              label_text= (TextView) row.findViewById(R.id.label_text);
		              label_text.setText("GPS");
		              
		              main_text= (TextView) row.findViewById(R.id.sub_text);
		              main_text.setText(inf.getName());
		              
		              icon= (ImageView) row.findViewById(R.id.sub_icon);
		              icon.setImageResource(R.drawable.bttn_gps);
           			break;
           		case 7: //ADDITIONAL INFO
		              label_text= (TextView) row.findViewById(R.id.label_text);
		              label_text.setText("Informacje dodatkowe");
		              
		              main_text= (TextView) row.findViewById(R.id.sub_text);
		              main_text.setText(inf.getName());
		              
		              icon= (ImageView) row.findViewById(R.id.sub_icon);
		              // Visibility is set in both branches because a recycled row may still show
		              // the icon from an earlier item.
		              if(inf.isIso()){
		            	  icon.setVisibility(View.VISIBLE);
		            	  icon.setImageResource(R.drawable.balloon_disclosure);
		              }
		              else
		            	  icon.setVisibility(View.INVISIBLE);
		              
           			break;
           		case 8: //EMBASSY IMAGE
		              // Type 8 rows hold only the image view, and no text is set.
		              icon= (ImageView)row.findViewById(R.id.embassy_img);
		              // Only the first getImageLength() bytes of the array are decoded.
		              icon.setImageBitmap(BitmapFactory.decodeByteArray(inf.getImageByte(), 0, inf.getImageLength())); 

           			break;
           		default:
           			break;
           	}
           	 	           	
             return row;
		 }


}
