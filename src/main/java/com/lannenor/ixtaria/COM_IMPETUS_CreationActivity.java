/*
 * Shows a grid of the PNG files in the main activity's output folder, sorted by name in reverse,
 * with view, share and delete buttons on each row. loadCreations rebuilds the shared path list and
 * gives the grid a fresh adapter. onCreate calls it after setting the static instance and gridView
 * it relies on, and the delete dialog calls it again after removing a file. Viewing hands the
 * chosen path to the preview screen through static fields in AppUtils rather than the intent.
 */
package com.lannenor.ixtaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import app.ixtaria.ui.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class COM_IMPETUS_CreationActivity extends Activity {
    public static COM_IMPETUS_CreationActivity instance;
    /**
     * Static list reused by each reload; the adapter keeps this same list, so clearing it here
     * also empties the grid's data.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public GridView gridView;

    public FrameLayout adContainer;
    public v2.g_2 adView;


    /**
     * Scans the output folder, creating it if absent, and keeps only names whose extension is png
     * in any letter case. It then sorts the full paths in reverse string order: img_2.png comes
     * before img_10.png, since '2' sorts after '1'.
     */
    public final void loadCreations() {
        String path = COM_IMPETUS_MainActivity.outputDir + "/";
        imagePaths.clear();
        File f = new File(path);

        if (!f.exists()) {
            f.mkdirs();
        }
        File[] files =  f.listFiles();

        // listFiles gives null when the folder can't be listed. The list then stays empty, but the
        // grid still gets an adapter and shows nothing.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String path2 = files[i].getPath();

                File file = new File(path2);

                String extension = "";
                try {
                    // The text after the last dot. A name with no dot gives lastIndexOf -1, so
                    // the whole name is kept; "a.PNG" yields "PNG", which still matches below.
                    extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                } catch (Exception e) {
                }


                if (extension.equalsIgnoreCase("png")) {
                    imagePaths.add(files[i].getPath());
                }

            }
            Collections.sort(imagePaths, Collections.reverseOrder());

        }
        // Uses the static instance as context, so onCreate must set it before the first call.
        MyCreationAdapter adapter = new MyCreationAdapter(instance, imagePaths);
        gridView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_lannenor_activity_mycreation);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adContainer = findViewById(R.id.ad_view_container);
        adView = new v2.g_2(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives the width in dp: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Configure the ad view and request a banner ad.
        adView.setAdSize(v2.f.a(this, adWidth));
        adView.a(p1.a_2.b(this));



        // Set before loadCreations, which passes it to the adapter.
        instance = this;
        gridView = (GridView) findViewById(R.id.grid_view2);
        loadCreations();
        findViewById(R.id.backy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(COM_IMPETUS_CreationActivity.this, Setting.class));
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Back opens a new main activity and finishes this one, instead of returning through the
        // back stack.
        startActivity(new Intent(this, COM_IMPETUS_MainActivity.class));
        finish();
    }

    /**
     * Adapter over a list of file paths; each row shows the image and wires its view, share and
     * delete buttons to that row's position.
     */
    public final class MyCreationAdapter extends BaseAdapter {
        public LayoutInflater inflater = null;
        public ArrayList<String> paths;
        public Context context;

        public final class ViewHolder {
            public ImageView imageView;
            public ImageView shareButton;
            public ImageView deleteButton;
            public ImageView viewButton;
            public RelativeLayout ropeLayout;

        }

        @Override
        public int getCount() {
            return this.paths.size();
        }

        @Override
        public Object getItem(int position) {
            // The item is the position itself, not the path.
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * One holder field shared across calls; getView resets it first and uses it only within
         * that call.
         */
        public ViewHolder holder = null;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = null;
            // A new row inflates the layout and stores its views in the tag; a recycled row reads
            // them back, so the findViewById lookups run once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = this.inflater.inflate(R.layout.com_lannenor_adapter_mycreation, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);

                holder.shareButton = (ImageView) convertView.findViewById(R.id.share1);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete1);
                holder.viewButton = (ImageView) convertView.findViewById(R.id.view1);
                holder.ropeLayout = (RelativeLayout) convertView.findViewById(R.id.rope1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Loads the thumbnail for this row from the file path.
            Glide.with(context).
                    load(new StringBuilder("file:///").append(paths.get(position)).toString())
                    .into(holder.imageView);


            // Listeners are set on every call, replacing those left on a recycled row, so each one
            // captures the current position.
            holder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview screen reads its source type and path from these static fields,
                    // not from intent extras.
                    AppUtils.sourceType = 1;
                    AppUtils.imagePath = paths.get(position);

                    Intent previewIntent = new Intent(COM_IMPETUS_CreationActivity.this, COM_IMPETUS_Preview.class);
                    startActivity(previewIntent);
                }
            });
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                    sharingIntent.setType("image/*");


                    sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(paths.get(position))));
                    startActivity(Intent.createChooser(sharingIntent, "Share mVideoview"));
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(COM_IMPETUS_CreationActivity.this);
                    builder.setTitle("Confirm Delete !");
                    builder.setMessage("Are you sure,you want to delete Video?");
                    builder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // Deletes by position in the static list, which is the same
                                    // list this adapter shows. The grid reloads whether or not the
                                    // delete succeeds; only a success shows the toast.
                                    File file = new File(imagePaths.get(position));

                                    if (file.delete()) {
                                        Toast.makeText(COM_IMPETUS_CreationActivity.this, "File Deleted", Toast.LENGTH_SHORT).show();
                                    }
                                    loadCreations();
                                }
                            });
                    // NO uses the listener's dialog-interface callback, which dismisses the dialog
                    // it is handed.
                    builder.setNegativeButton("NO", new DismissClickListener());
                    builder.show();

                }
            });
            // Sizes scale from a 1080 x 1920 reference using integer division. On a 720 x 1280
            // screen the row is 720*1070/1080 = 713 px wide and 1280*360/1920 = 240 px high.
            holder.ropeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 1070 / 1080,
                    context.getResources().getDisplayMetrics().heightPixels * 360 / 1920));

            // A square thumbnail sized from screen width alone: a 720 px wide screen gives
            // 720*330/1080 = 220 px per side.
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 330 / 1080,
                    context.getResources().getDisplayMetrics().widthPixels * 330 / 1080));


            return convertView;
        }


        /**
         * Keeps the caller's list, not a copy, and gets the inflater from the given context.
         */
        public MyCreationAdapter(Context c, ArrayList<String> path) {
            this.context = c;
            this.paths = path;
            this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
}
