/*
 * Warnings tab host: on creation it starts WarningList as the group's first child, under id
 * "WarningList".
 */
package pl.dorvanex.android.ipolak;

import android.content.Intent;
import android.os.Bundle;

public class TabGroupWarnings extends TabGroupActivity
{	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        startChildActivity("WarningList", new Intent(this,WarningList.class));
    }
}
