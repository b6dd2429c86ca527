/*
 * Country tab host: on creation it starts CountryList as the group's first child, under id
 * "CountryList".
 */
package pl.dorvanex.android.ipolak;

import android.content.Intent;
import android.os.Bundle;

public class TabGroupCountry extends TabGroupActivity
{	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        startChildActivity("CountryList", new Intent(this,CountryList.class));
    }
}
