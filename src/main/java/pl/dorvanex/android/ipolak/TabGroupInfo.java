/*
 * Info tab host: on creation it starts InfoList as the group's first child, under id "InfoList".
 */
package pl.dorvanex.android.ipolak;

import android.content.Intent;
import android.os.Bundle;

public class TabGroupInfo extends TabGroupActivity
{	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        startChildActivity("InfoList", new Intent(this,InfoList.class));
    }
}
