/*
 * Draws each Local_Files entry of a ListView as a row with a fixed audio icon beside the entry's
 * name. getView inflates custom_list_layout only when the ListView has no recycled view to offer.
 * It then fills the row from getItem, which reads the list passed to the constructor.
 */
package com.synerix.welvanex.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerix.welvanex.R;

import java.util.ArrayList;

public class CustomListAdapter extends ArrayAdapter<Local_Files>{
    Context context=null;

    ArrayList<Local_Files> localvideos;
    int resource;

    public CustomListAdapter(Context context, int resource, ArrayList <Local_Files> localvideos) {
        super(context, resource, localvideos);
        this.context=context;
        this.localvideos=localvideos;
        this.resource=resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is refilled as it is, so only brand-new rows pay for inflation.
        if (convertView==null){
            LayoutInflater inflater= (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.custom_list_layout,null,true);

        }

        Local_Files localvideo= getItem(position);
        ImageView imgview=convertView.findViewById(R.id.imagevideoID);
        // Every row gets the same drawable, whatever entry it shows.
        imgview.setImageResource(R.drawable.audio);
        TextView txtView=convertView.findViewById(R.id.namevideoID);
        txtView.setText(localvideo.getVideoname());
        return convertView;
    }
}
