/*
 * Shows a three-column grid of videos that share one sound, and lets the user download that sound
 * and open the recorder with it. The sound comes either from intent extras (sound_id, sound_name,
 * acc_path) or, when no usable sound_id is passed, from downloading the video, posting it
 * base64-encoded to the addSound endpoint and reading the id, name and path from the reply. Either
 * way Call_Api_For_get_Allvideos posts fb_id and sound_id to the Same_sound endpoint, and
 * Parse_data refills data_list, the same list the adapter displays. Tapping a tile opens
 * WatchVideos_F with the whole list. The use-sound button does nothing until id, sound_name and
 * acc_path are all non-empty, and is_api_run stops onResume from starting a second list request
 * while one is pending.
 */
package com.lorrora.makeshow.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrora.makeshow.Profile.MyVideos_Adapter;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.SimpleClasses.ApiRequest;
import com.lorrora.makeshow.SimpleClasses.Callback;
import com.lorrora.makeshow.SimpleClasses.Functions;
import com.lorrora.makeshow.SimpleClasses.Variables;
import com.lorrora.makeshow.Video_Recording.Video_Recoder_A;
import com.lorrora.makeshow.WatchVideos.WatchVideos_F;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SameSoundActivity extends AppCompatActivity {

    RecyclerView recycler_same_sound;
    LinearLayout linear_progress_home;
    TextView txt_progress_home;
    Button btn_use_sound;
    ArrayList<Home_Get_Set> data_list;
    MyVideos_Adapter adapter;
    /**
     * Public and static; set to the number of parsed videos after each successful list response.
     */
    public static int myvideo_count = 0;
     /**
      * Starts empty so the button check can tell "not known yet"; it is filled either from the
      * extras or from the addSound reply.
      */
     String id = "";
      String sound_name = "";
     String acc_path = "";
     String video_id = "";
    /**
     * Kept after Down_load_mp3 builds and starts the sound download.
     */
    DownloadRequest prDownloader;
    Boolean isVisibleToUser = false;
    /**
     * True from the moment a list request is sent until its callback runs.
     */
    Boolean is_api_run = false;
    /**
     * Holds the whole downloaded video as base64 text for the addSound body.
     */
    String audio_base64 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_sound);

        linear_progress_home = findViewById(R.id.linear_progress_home);
        txt_progress_home = findViewById(R.id.txt_progress_home);
        btn_use_sound = findViewById(R.id.btn_use_sound);
        recycler_same_sound = findViewById(R.id.recycler_same_sound);
        // Three tiles per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_same_sound.setLayoutManager(gridLayoutManager);
        recycler_same_sound.setHasFixedSize(true);

        data_list = new ArrayList<>();
        adapter = new MyVideos_Adapter(this, data_list, new MyVideos_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Home_Get_Set item, View v) {
                OpenWatchVideo(position);
            }
        });
        recycler_same_sound.setAdapter(adapter);


        // A sound id counts as present only if it is non-null and is neither the literal text
        // "null" nor empty; for example, an extra of "null" takes the else branch and the upload
        // path.
        if (getIntent() != null && getIntent().getStringExtra("sound_id") != null && !getIntent().getStringExtra("sound_id").equals("null") && !getIntent().getStringExtra("sound_id").equals("")) {
            id = getIntent().getStringExtra("sound_id");
            video_id = getIntent().getStringExtra("video_id");
            sound_name = getIntent().getStringExtra("sound_name");
            acc_path = getIntent().getStringExtra("acc_path");
        } else {
            // In this branch id stays empty until the addSound reply arrives, so the button is
            // inert during the upload.
            video_id = getIntent().getStringExtra("video_id");
            String video_url = getIntent().getStringExtra("video_url");
            String fb_id = getIntent().getStringExtra("fb_id");
            Save_Video(fb_id, video_url);
        }


        btn_use_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three values must be non-empty; a tap before they are known is silently
                // ignored.
                if (!id.equals("") && !sound_name.equals("") && !acc_path.equals("")) {
                    Down_load_mp3(id, sound_name, acc_path);
                }
            }
        });

        // The same test as above, so the list is fetched here only on the extras path; the upload
        // path fetches it from the addSound reply instead.
        if (getIntent() != null && getIntent().getStringExtra("sound_id") != null && !getIntent().getStringExtra("sound_id").equals("null") && !getIntent().getStringExtra("sound_id").equals("")) {
            linear_progress_home.setVisibility(View.VISIBLE);
            txt_progress_home.setText("Loading...");
            Call_Api_For_get_Allvideos();
        }

    }

    /**
     * Downloads the sound at acc_path to Variables.root under the name Variables.SelectedAudio,
     * shows the percentage in the overlay, and on completion opens Video_Recoder_A with isSelected
     * "yes", the sound name and the sound id. The parameters shadow the fields of the same names.
     */
    public void Down_load_mp3(String id, String sound_name, String acc_path) {
        linear_progress_home.setVisibility(View.VISIBLE);
        txt_progress_home.setText("Loading... " + "0%");
        prDownloader = PRDownloader.download(acc_path, Variables.root, Variables.SelectedAudio)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Integer percentage that truncates toward zero; for example, 1,500 of
                        // 4,000 bytes gives 150000 / 4000 = 37%.
                        long progressPercent = (progress.currentBytes * 100) / progress.totalBytes;
                        txt_progress_home.setText("Loading... " + progressPercent + "%");
                    }
                });


        prDownloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                linear_progress_home.setVisibility(View.GONE);
                Intent intent = new Intent(SameSoundActivity.this, Video_Recoder_A.class);
                intent.putExtra("isSelected", "yes");
                intent.putExtra("sound_name", sound_name);
                intent.putExtra("sound_id", id);
                startActivity(intent);
            }

            @Override
            public void onError(com.downloader.Error error) {
                // On failure the overlay is hidden and the server message is only logged; the user
                // sees no toast.
                linear_progress_home.setVisibility(View.GONE);
                Log.e("SoundLog", " = " + error.getServerErrorMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set just before the check below, so that check always passes.
        isVisibleToUser = true;

        if (isVisibleToUser) {
            // Refreshes only when the list already has items and no request is pending. On the
            // first resume after onCreate the list is still empty, so the request started in
            // onCreate is not duplicated.
            if (!data_list.isEmpty() && !is_api_run) {
                Call_Api_For_get_Allvideos();
            }
        }
    }

    private void Call_Api_For_get_Allvideos() {
        // Set before sending so that a resume during the request does not send another.
        is_api_run = true;
        JSONObject parameters = new JSONObject();
        try {
            // The user id is read from shared preferences under Variables.u_id, defaulting to an
            // empty string.
            parameters.put("fb_id", Variables.sharedPreferences.getString(Variables.u_id, ""));
            parameters.put("sound_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.Call_Api(this, Variables.Same_sound, parameters, new Callback() {
            @Override
            public void Responce(String resp) {

                linear_progress_home.setVisibility(View.GONE);
                // The flag is cleared before parsing, so a later resume can refresh even if this
                // response fails to parse.
                is_api_run = false;
                Parse_data(resp);
            }
        });
    }

    public void Parse_data(String responce) {
        // The list is emptied before parsing, so every response replaces the grid contents rather
        // than adding to them.
        data_list.clear();
        try {
            JSONObject mainJson = new JSONObject(responce);
            String code = mainJson.optString("code");

            if (code.equals("200")) {
                // With code "200", msg is an array of video objects; with any other code it is
                // shown as a toast message below.
                JSONArray msgArray = mainJson.getJSONArray("msg");
                for (int i = 0; i < msgArray.length(); i++) {
                    JSONObject object = msgArray.optJSONObject(i);

                    Home_Get_Set item = new Home_Get_Set();

                    item.fb_id = object.optString("fb_id");

                    JSONObject userObject = object.optJSONObject("user_info");
                    item.first_name = userObject.optString("first_name");
                    item.last_name = userObject.optString("last_name");
                    item.profile_pic = userObject.optString("profile_pic");

                    JSONObject soundObject = object.optJSONObject("sound");
                    item.sound_id = soundObject.optString("id");
                    item.sound_name = soundObject.optString("sound_name");
                    item.sound_pic = soundObject.optString("thum");

                    // getJSONObject and getString throw when audio_path or acc is missing, so one
                    // such entry ends the whole loop in the catch block with the error toast.
                    item.acc_path = soundObject.getJSONObject("audio_path").getString("acc");

                    JSONObject countObject = object.optJSONObject("count");
                    item.like_count = countObject.optString("like_count");
                    item.video_comment_count = countObject.optString("video_comment_count");
                    item.views = countObject.optString("view");

                    item.video_id = object.optString("id");
                    item.liked = object.optString("liked");
                    item.video_url = object.optString("video");
                    item.video_description = object.optString("description");
                    // Thumbnails come back relative and are prefixed with base_url, while the
                    // video URL is stored as sent.
                    item.thum = Variables.base_url + object.optString("thum");
                    item.created_date = object.optString("created");

                    data_list.add(item);
                }

                myvideo_count = data_list.size();
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(this, "" + mainJson.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Toast.makeText(this, "Something wrong with Api", Toast.LENGTH_SHORT).show();
            Log.e("SoundLog", e.getMessage(), e);
            e.printStackTrace();
        }

    }

    /**
     * Passes the whole list as a Serializable extra together with the tapped index, so the viewer
     * can page through every video that uses this sound.
     */
    private void OpenWatchVideo(int position) {
        Intent intent = new Intent(SameSoundActivity.this, WatchVideos_F.class);
        intent.putExtra("arraylist", data_list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Builds the full video URL, downloads the video to a fixed file, base64-encodes it and posts
     * it with fb_id and video_id to addSound. The reply provides the sound fields, and then the
     * list is fetched. A path starting with "upload" is relative, so "upload/a.mp4" becomes
     * base_url + "upload/a.mp4"; any other value is used unchanged.
     */
    public void Save_Video(String fb_id, String video_url) {

        String full_path = "";
        if (video_url.startsWith("upload")) {
            full_path = Variables.base_url + video_url;
        } else {
            full_path = video_url;
        }

        // Shows the determinate loader; every exit path below closes it with
        // cancel_determinent_loader.
        Functions.Show_determinent_loader(SameSoundActivity.this, false, false);
        PRDownloader.initialize(getApplicationContext());

        // The video is saved as in.mp4 in this folder, and the encoder below reads it back from
        // the same path.
        String dirPath = "/storage/emulated/0/";
        String fileName = "in.mp4";

        PRDownloader.download(full_path, dirPath, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        // Feeds the truncated percentage to the determinate loader, for example 37
                        // for 37%.
                        Functions.Show_loading_progress((int) (progressPercent));
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.e("SoundLog", "Downloading Video");

                        try {
                            // Encodes the in.mp4 just downloaded. On IOException nothing is
                            // sent.
                            audio_base64 = encodeFileToBase64Binary(Uri.parse(dirPath + fileName));

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(SameSoundActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            Functions.cancel_determinent_loader();
                            return;
                        }


                        JSONObject parameters = new JSONObject();
                        try {
                            parameters.put("fb_id", fb_id);
                            parameters.put("video_id", video_id);

                            JSONObject object = new JSONObject();
                            // The body has the shape {fb_id, video_id, audiobase64: {file_data:
                            // <base64>}}.
                            object.put("file_data", audio_base64);
                            parameters.put("audiobase64", object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A new Volley queue is created for each upload.
                        RequestQueue queue = Volley.newRequestQueue(SameSoundActivity.this);
                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, Variables.addSound, parameters,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            Functions.cancel_determinent_loader();
                                            // The response must hold sound_id, sound_name and
                                            // acc_path. If any is missing, the loader closes, the
                                            // error toast shows and the list is not loaded.
                                            id = response.getString("sound_id");
                                            Log.e("SoundLog", response.getString("sound_id") + "_" + response.getString("sound_name") + "_" + response.getString("acc_path"));
                                            sound_name = response.getString("sound_name");
                                            // The sound fields are overwritten here, which enables
                                            // the use-sound button and gives
                                            // Call_Api_For_get_Allvideos the new sound id.
                                            acc_path = response.getString("acc_path");
                                            linear_progress_home.setVisibility(View.VISIBLE);
                                            txt_progress_home.setText("Loading...");
                                            Call_Api_For_get_Allvideos();
                                        } catch (JSONException e) {
                                            Functions.cancel_determinent_loader();
                                            Toast.makeText(SameSoundActivity.this, "Something wrong with Api", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network or server error the loader closes and the error is
                                // only logged; id stays empty, so the button stays inert and no
                                // list is loaded.
                                Functions.cancel_determinent_loader();
                                Log.e("SoundLog", error.toString(), error);
                            }
                        });

                        // Each attempt may take up to 120000 ms (two minutes), with Volley's
                        // default retry count and backoff multiplier.
                        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                                120000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // The queue's cache is cleared before the upload is queued.
                        queue.getCache().clear();
                        queue.add(jsonObjReq);

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The download failed, so nothing is encoded or uploaded.
                        Toast.makeText(SameSoundActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        Functions.cancel_determinent_loader();
                    }

                });
    }

    /**
     * Only the path part of the Uri is used to open the file. The whole file is read into memory
     * and returned as base64 text.
     */
    private String encodeFileToBase64Binary(Uri fileUri) throws IOException {
        File file = new File(fileUri.getPath());

        byte[] bytes = loadFile(file);
        // Base64.DEFAULT wraps lines every 76 characters and ends with a newline.
        byte[] encoded = Base64.encode(bytes, Base64.DEFAULT);

        return new String(encoded);
    }

    /**
     * Allocates an array of the file's length and loops because read may return fewer bytes than
     * asked. For example, a 10,000-byte file may arrive as 8,192 bytes and then 1,808. If the
     * stream ends before the array is full, IOException is thrown.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "
                    + file.getName());
        }

        is.close();
        return bytes;
    }

}
