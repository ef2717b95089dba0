/*
 * Runs a photo-frame editor screen: the user takes or picks a photo, lays a frame, colour effects,
 * a brightness offset, stickers and text over it, saves the composed result as a JPEG and can then
 * share it. Toolbar taps arrive at onClick, which toggles the frame, sticker, effect and
 * brightness panels through paired visibility flags and refuses effect, sticker, brightness, text,
 * save and share until SetImageView has marked a photo as selected. Camera, gallery, save and text
 * requests leave the screen through startActivityForResult or permission prompts and resume in
 * onActivityResult or onRequestPermissionsResult, keyed by the request-code constants. Stickers
 * and text views sit in fl_Sticker and in mStickers; the one of each kind being edited is tracked
 * by mCurrentView and mCurrentTextView, and onTouch.removeBorder clears both. Saving captures
 * mainFrm's drawing cache, and the path it stores in the static _url is what the share action
 * sends.
 */
package vallero.photoframes.christmasphotoframes.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vallero.photoframes.christmasphotoframes.MyTouch.MultiTouchListener;
import vallero.photoframes.christmasphotoframes.OnTouch;
import vallero.photoframes.christmasphotoframes.R;
import vallero.photoframes.christmasphotoframes.adapter.FramesAdapter;
import vallero.photoframes.christmasphotoframes.adapter.StickerAdapter;
import vallero.photoframes.christmasphotoframes.adapter.ThemeAdapter;
import vallero.photoframes.christmasphotoframes.model.FrameModel;
import vallero.photoframes.christmasphotoframes.stickerviewNew.CustomTextView;
import vallero.photoframes.christmasphotoframes.stickerviewNew.StickerView;
import vallero.photoframes.christmasphotoframes.utility.HorizontalListView;
import vallero.photoframes.christmasphotoframes.utility.Utility;

/**
 * Implements View.OnClickListener so every toolbar LinearLayout registered in bindView routes its
 * taps to the single onClick switch below.
 */
public class ImageEditingActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "ImageEditingActivity";
    ImageView ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22, ef_original;
    LinearLayout lleffect, llsticker, llFrm, llgallery, llbrightness, llsave, lltext, llShare;
    private RelativeLayout mainFrm;
    private HorizontalListView hvEffect;
    private FramesAdapter framesAdapter;
    private StickerAdapter stickerAdapter;
    private ThemeAdapter filterAdapter;
    /**
     * Request codes 4, 5 and 6 come back through onRequestPermissionsResult, while 1, 2 and 7 come
     * back through onActivityResult; each value must stay distinct within the switch that reads
     * it.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    private static final int REQUEST_GALLERY_PERMISSION = 5;
    private static final int REQUEST_SAVE = 6;
    /**
     * Absolute path of the last JPEG written by saveImage; the share action builds its file Uri
     * from it, and it stays null until a save succeeds.
     */
    public static String _url;
    private static final int REQUEST_CODE_ADD_TEXT = 7;
    public static Bitmap finalEditedBitmapImage;
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    /**
     * Path of the photo to load. createImageFile stores it with a "file:/" prefix that
     * onActivityResult strips before handing it to SetImageView, and a gallery result overwrites
     * it.
     */
    private String mCurrentPhotoPath;
    /**
     * The text overlay currently in edit mode, swapped by setCurrentEditForText and by each text
     * view's onEdit callback; null until the first text is added.
     */
    private CustomTextView mCurrentTextView;
    public static File cachedFile;
    public static File savedFile = null;
    private InterstitialAd mInterstitialAd;
    Bundle bundle;
    ImageView ivImg, iv_gallery, iv_effect, iv_frame, iv_sticker, iv_brightness, iv_text, ivFrm, ivShare;
    private LinearLayout llSeekBar;
    /**
     * The sticker currently in edit mode, swapped by setCurrentEdit and by each sticker's onEdit
     * callback; null until the first sticker is added.
     */
    private StickerView mCurrentView;
    ArrayList<FrameModel> filterList;
    ArrayList<Integer> stickerList;
    private SeekBar seekBrightness;
    private FrameLayout fl_Sticker;
    /**
     * Every sticker and text overlay added to fl_Sticker. The onTop callbacks move an entry to the
     * end, and the delete callbacks remove it from both this list and the layout.
     */
    private ArrayList<View> mStickers;
    private LinearLayout ll_effect_list;
    private HorizontalListView grid_Frame, grid_Sticker;
    private ArrayList<Integer> frmList;
    /**
     * Resource id of the most recently picked sticker; it is only read while building that
     * sticker's view.
     */
    private int stickerId;
    /**
     * Identity 4x5 colour matrix, shared and changed in place by setBrightness. Indices 4, 9
     * and 14 are the red, green and blue offsets; the alpha row is never changed.
     */
    public float mainMatrix[] = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};
    private Handler handler = new Handler();
    /**
     * Toggle flags: true means the next tap on that panel's toolbar button shows it, and false
     * means the next tap hides it. Hiding branches in onClick also set some other panels' flags
     * back to true.
     */
    private Boolean flagForTheme = true;
    private Boolean flagForBrightness = true;
    /**
     * Set by SetImageView once a photo is loaded; gates the effect, sticker, brightness, text,
     * save and share actions.
     */
    private Boolean isImgSelected = false;
    /**
     * Becomes true after the first successful saveImage and is never cleared in this class, so
     * later shares keep sending the file named by _url.
     */
    private Boolean isImgShare = false;
    private Boolean flagForFrame = true;
    private Boolean flagForSticker = true;


    /**
     * Shared callback that takes the current sticker and the current text overlay out of edit
     * mode. It is handed to each MultiTouchListener on the photo and is also called directly
     * before toolbar actions and saves, and in onResume; a null field is skipped.
     */
    OnTouch onTouch = new OnTouch() {

        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentTextView != null) {
                mCurrentTextView.setInEdit(false);
            }
        }
    };
    /**
     * Camera output file created by opencamera; onDestroy deletes it if it exists.
     */
    File photoFile;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_img_editing);
        bundle = getIntent().getExtras();
        // setFrameList runs before bindView because it creates grid_Frame, which is shown straight
        // away on the next line; its click handler uses ivFrm only later, after bindView has
        // assigned it.
        setFrameList();
        grid_Frame.setVisibility(View.VISIBLE);
        bindView();
        // Must follow bindView, which is where ivImg is looked up.
        ivImg.setOnTouchListener(new MultiTouchListener(onTouch));


    }


    /**
     * Builds a new interstitial on each call and requests an ad. The listener shows it as soon as
     * it loads, which may be after the gallery or save step that triggered it has already started.
     */
    private void showAdmobFullAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Guards show() with isLoaded, so a call made before the ad is ready does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Offers camera, gallery or cancel in a dialog. The choice is matched by item text, so
     * renaming an entry in items also means changing the matching equals check.
     */
    private void pickImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // On Android M and later the camera needs runtime grants. When
                    // checkAndRequestPermissions has to ask, it returns false, and the camera is
                    // opened instead from onRequestPermissionsResult once both are granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkAndRequestPermissions()) {

                            opencamera();
                        }
                    } else {
                        opencamera();
                    }

                } else if (items[item].equals("Choose from Gallery")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Gallery access needs only READ_EXTERNAL_STORAGE; its result comes back
                        // under REQUEST_GALLERY_PERMISSION.
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                            // permission already granted
                            openGallery();
                        }else if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ){
                            //request for the permission
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_GALLERY_PERMISSION);
                        }
                    } else {
                        openGallery();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Clears edit borders whenever the screen comes back to the foreground, for example after the
     * text, gallery or camera screens return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onTouch.removeBorder();
    }

    /**
     * Fills hvEffect with the filter thumbnails and maps each tapped position to one Effects call
     * on ivImg. The adapter's selected item is updated first, so the highlight follows the tap.
     */
    private void setFilterList() {
        setArraylistForFilter();
        hvEffect = (HorizontalListView) findViewById(R.id.hvEffect);
        filterAdapter = new ThemeAdapter(this, filterList);
        hvEffect.setAdapter(filterAdapter);
        hvEffect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                filterAdapter.setSelectedItem(i);
                filterAdapter.notifyDataSetChanged();
                // Positions do not match effect numbers one to one: position 3 calls
                // applyEffect17, 12 calls applyEffect18 and 17 calls applyEffect3, so reordering
                // cases changes what each thumbnail applies. A position above 18 matches no case
                // and changes nothing.
                switch (i) {
                    case 0:
                        Effects.applyEffectNone(ivImg);
                        break;
                    case 1:
                        Effects.applyEffect1(ivImg);
                        break;
                    case 2:
                        Effects.applyEffect2(ivImg);
                        break;
                    case 3:
                        Effects.applyEffect17(ivImg);
                        break;
                    case 4:
                        Effects.applyEffect4(ivImg);
                        break;
                    case 5:
                        Effects.applyEffect5(ivImg);
                        break;
                    case 6:
                        Effects.applyEffect6(ivImg);
                        break;
                    case 7:
                        Effects.applyEffect7(ivImg);
                        break;
                    case 8:
                        Effects.applyEffect8(ivImg);
                        break;
                    case 9:
                        Effects.applyEffect9(ivImg);
                        break;
                    case 10:
                        Effects.applyEffect10(ivImg);
                        break;
                    case 11:
                        Effects.applyEffect11(ivImg);
                        break;
                    case 12:
                        Effects.applyEffect18(ivImg);
                        break;
                    case 13:
                        Effects.applyEffect12(ivImg);
                        break;
                    case 14:
                        Effects.applyEffect14(ivImg);
                        break;
                    case 15:
                        Effects.applyEffect15(ivImg);
                        break;
                    case 16:
                        Effects.applyEffect16(ivImg);
                        break;
                    case 17:
                        Effects.applyEffect3(ivImg);
                        break;
                    case 18:
                        Effects.applyEffect13(ivImg);
                        break;

                }
            }
        });
    }

    /**
     * Nineteen entries, one for each case 0 to 18 in the click switch. The list size sets how many
     * thumbnails hvEffect shows, so adding an effect needs both an entry here and a case there.
     */
    private void setArraylistForFilter() {
        filterList = new ArrayList<>();
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));
        filterList.add(new FrameModel(R.mipmap.filter));

    }


    /**
     * Looks up the toolbar and overlay views, wires each toolbar button to onClick and builds the
     * effect and sticker lists. It must run after setContentView and before anything reads ivImg,
     * ivFrm or seekBrightness.
     */
    private void bindView() {

        mStickers = new ArrayList<>();
        llSeekBar = (LinearLayout) findViewById(R.id.llsticker);
        fl_Sticker = (FrameLayout) findViewById(R.id.fl_Sticker);
        ll_effect_list = (LinearLayout) findViewById(R.id.ll_effect_list);
        // The effect list starts invisible and is shown only by the effect toolbar button.
        ll_effect_list.setVisibility(View.INVISIBLE);
        llgallery = (LinearLayout) findViewById(R.id.llgallery);
        llgallery.setOnClickListener(this);
        llsticker = (LinearLayout) findViewById(R.id.llsticker);
        llsticker.setOnClickListener(this);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llShare.setOnClickListener(this);
        llFrm = (LinearLayout) findViewById(R.id.llframe);
        llFrm.setOnClickListener(this);
        lleffect = (LinearLayout) findViewById(R.id.lleffect);
        lleffect.setOnClickListener(this);
        llbrightness = (LinearLayout) findViewById(R.id.llbrightness);
        llbrightness.setOnClickListener(this);
        llsave = (LinearLayout) findViewById(R.id.ll_Save);
        llsave.setOnClickListener(this);
        lltext = (LinearLayout) findViewById(R.id.lltext);
        lltext.setOnClickListener(this);
        setFilterList();
        mainFrm = (RelativeLayout) findViewById(R.id.main_frm);
        setStickerList();
        ivImg = (ImageView) findViewById(R.id.iv_img1);
        ivImg.setOnTouchListener(new MultiTouchListener(onTouch));
        ivFrm = (ImageView) findViewById(R.id.iv_frm);
        // frame1 is the frame shown until the user picks another from grid_Frame.
        ivFrm.setImageDrawable(getResources().getDrawable(R.mipmap.frame1));
        ivFrm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the frame dismisses edit borders and every open panel, and returning
                // false leaves the touch unconsumed by this listener. seekBrightness is assigned a
                // few lines below, before any touch can arrive.
                onTouch.removeBorder();
                seekBrightness.setVisibility(View.GONE);
                grid_Frame.setVisibility(View.GONE);
                grid_Sticker.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                return false;
            }
        });
        seekBrightness = (SeekBar) findViewById(R.id.seek_brightness);
        // Hidden until the brightness toolbar button shows it.
        seekBrightness.setVisibility(View.GONE);
        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is shifted by 100 before being turned into a colour offset in
                // setBrightness.
                setBrightness(ivImg, i + 100);
                seekBrightness.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Twenty frame resources in display order. grid_Frame's click handler reads the id back by
     * position, so the adapter and the handler must share this one list.
     */
    private void setArraylistForFrm() {
        frmList = new ArrayList<>();
        frmList.add(R.mipmap.frame1);
        frmList.add(R.mipmap.frame2);
        frmList.add(R.mipmap.frame3);
        frmList.add(R.mipmap.frame4);
        frmList.add(R.mipmap.frame5);
        frmList.add(R.mipmap.frame6);
        frmList.add(R.mipmap.frame7);
        frmList.add(R.mipmap.frame8);
        frmList.add(R.mipmap.frame9);
        frmList.add(R.mipmap.frame10);
        frmList.add(R.mipmap.frame11);
        frmList.add(R.mipmap.frame12);
        frmList.add(R.mipmap.frame13);
        frmList.add(R.mipmap.frame14);
        frmList.add(R.mipmap.frame15);
        frmList.add(R.mipmap.frame16);
        frmList.add(R.mipmap.frame17);
        frmList.add(R.mipmap.frame18);
        frmList.add(R.mipmap.frame19);
        frmList.add(R.mipmap.frame20);
    }

    /**
     * Builds grid_Frame from frmList. A tap swaps ivFrm's drawable for the frame at that position
     * and leaves the photo, effects and overlays as they are.
     */
    private void setFrameList() {
        grid_Frame = (HorizontalListView) findViewById(R.id.grid_Frame);
        setArraylistForFrm();
        framesAdapter = new FramesAdapter(this, frmList);
        grid_Frame.setAdapter(framesAdapter);
        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int frameId = frmList.get(position);
                ivFrm.setImageDrawable(getResources().getDrawable(frameId));
            }
        });
    }

    /**
     * Each tap on grid_Sticker creates a new StickerView, so picking the same sticker twice adds
     * two independent overlays.
     */
    private void setStickerList() {
        setArraylistForSticker();
        grid_Sticker = (HorizontalListView) findViewById(R.id.grid_Sticker);
        stickerAdapter = new StickerAdapter(this, stickerList);
        grid_Sticker.setAdapter(stickerAdapter);

        grid_Sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final StickerView stickerView = new StickerView(ImageEditingActivity.this);
                stickerId = stickerList.get(position);
                stickerView.setImageResource(stickerId);
                // The listener keeps mStickers and fl_Sticker in step on delete and moves edit
                // mode to whichever sticker reports an edit.
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mStickers.remove(stickerView);
                        fl_Sticker.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {

                        // mCurrentView is already set when this runs, because every sticker goes
                        // through setCurrentEdit as it is added; the old sticker leaves edit mode
                        // before the new one enters it.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;

                        mCurrentView.setInEdit(true);


                    }

                    @Override
                    public void onTop(StickerView stickerView) {
                        // Moves the sticker to the end of mStickers, and an index equal to the
                        // last position returns early. Example: for [A, B, C], onTop(A) gives [B,
                        // C, A]. Only the list order is changed here.
                        int position = mStickers.indexOf(stickerView);
                        if (position == mStickers.size() - 1)
                            return;
                        StickerView stickerTemp = (StickerView) mStickers.remove(position);
                        mStickers.add(mStickers.size(), stickerTemp);

                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                layoutParams.width = 200;
                layoutParams.height = 200;
                layoutParams.gravity = Gravity.CENTER;
                stickerView.setLayoutParams(layoutParams);
                fl_Sticker.addView(stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                // Added to the list after being added to the layout, so the delete callback can
                // remove it from both. setCurrentEdit then moves edit mode from the previous
                // sticker to this one, and the picker closes.
                mStickers.add(stickerView);
                setCurrentEdit(stickerView);
                grid_Sticker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns off edit mode on the previous sticker, if there is one, before marking the new one, so
     * a null mCurrentView on the first sticker is handled.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Same handover as setCurrentEdit, but for text overlays. These are tracked separately, so a
     * sticker and a text view can be in edit mode at the same time.
     */
    private void setCurrentEditForText(CustomTextView customTextView) {
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        mCurrentTextView = customTextView;
        customTextView.setInEdit(true);
    }

    /**
     * Sixty-four sticker resources; positions in grid_Sticker index straight into this list.
     */
    private void setArraylistForSticker() {
        stickerList = new ArrayList<>();
        stickerList.add(R.mipmap.cm_sticker_1);
        stickerList.add(R.mipmap.cm_sticker_2);
        stickerList.add(R.mipmap.cm_sticker_3);
        stickerList.add(R.mipmap.cm_sticker_4);
        stickerList.add(R.mipmap.cm_sticker_5);
        stickerList.add(R.mipmap.cm_sticker_6);
        stickerList.add(R.mipmap.cm_sticker_7);
        stickerList.add(R.mipmap.cm_sticker_8);
        stickerList.add(R.mipmap.cm_sticker_9);
        stickerList.add(R.mipmap.cm_sticker_10);
        stickerList.add(R.mipmap.cm_sticker_11);
        stickerList.add(R.mipmap.cm_sticker_12);
        stickerList.add(R.mipmap.cm_sticker_13);
        stickerList.add(R.mipmap.cm_sticker_14);
        stickerList.add(R.mipmap.cm_sticker_15);
        stickerList.add(R.mipmap.cm_sticker_16);
        stickerList.add(R.mipmap.cm_sticker_17);
        stickerList.add(R.mipmap.cm_sticker_18);
        stickerList.add(R.mipmap.cm_sticker_19);
        stickerList.add(R.mipmap.cm_sticker_20);
        stickerList.add(R.mipmap.cm_sticker_21);
        stickerList.add(R.mipmap.cm_sticker_22);
        stickerList.add(R.mipmap.cm_sticker_23);
        stickerList.add(R.mipmap.cm_sticker_24);
        stickerList.add(R.mipmap.cm_sticker_25);
        stickerList.add(R.mipmap.cm_sticker_26);
        stickerList.add(R.mipmap.cm_sticker_27);
        stickerList.add(R.mipmap.cm_sticker_28);
        stickerList.add(R.mipmap.cm_sticker_29);
        stickerList.add(R.mipmap.cm_sticker_30);
        stickerList.add(R.mipmap.cm_sticker_31);
        stickerList.add(R.mipmap.cm_sticker_32);
        stickerList.add(R.mipmap.cm_sticker_33);
        stickerList.add(R.mipmap.cm_sticker_34);
        stickerList.add(R.mipmap.cm_sticker_35);
        stickerList.add(R.mipmap.cm_sticker_36);
        stickerList.add(R.mipmap.cm_sticker_37);
        stickerList.add(R.mipmap.cm_sticker_38);
        stickerList.add(R.mipmap.cm_sticker_39);
        stickerList.add(R.mipmap.cm_sticker_40);
        stickerList.add(R.mipmap.cm_sticker_41);
        stickerList.add(R.mipmap.cm_sticker_42);
        stickerList.add(R.mipmap.cm_sticker_43);
        stickerList.add(R.mipmap.cm_sticker_44);
        stickerList.add(R.mipmap.cm_sticker_45);
        stickerList.add(R.mipmap.cm_sticker_46);
        stickerList.add(R.mipmap.cm_sticker_47);
        stickerList.add(R.mipmap.cm_sticker_48);
        stickerList.add(R.mipmap.cm_sticker_49);
        stickerList.add(R.mipmap.cm_sticker_50);
        stickerList.add(R.mipmap.cm_sticker_51);
        stickerList.add(R.mipmap.cm_sticker_52);
        stickerList.add(R.mipmap.cm_sticker_53);
        stickerList.add(R.mipmap.cm_sticker_54);
        stickerList.add(R.mipmap.cm_sticker_55);
        stickerList.add(R.mipmap.cm_sticker_56);
        stickerList.add(R.mipmap.cm_sticker_57);
        stickerList.add(R.mipmap.cm_sticker_58);
        stickerList.add(R.mipmap.cm_sticker_59);
        stickerList.add(R.mipmap.cm_sticker_60);
        stickerList.add(R.mipmap.cm_sticker_61);
        stickerList.add(R.mipmap.cm_sticker_62);
        stickerList.add(R.mipmap.cm_sticker_63);
        stickerList.add(R.mipmap.cm_sticker_64);
    }


    /**
     * Routes toolbar taps by view id. Frame and gallery work without a photo; effect, sticker,
     * brightness, text, save and share first check isImgSelected and otherwise show a toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llframe:
                // flagForFrame starts true while onCreate already shows grid_Frame, so the first
                // tap here keeps the frames visible and the second tap hides them.
                if (flagForFrame) {
                    grid_Frame.setVisibility(View.VISIBLE);
                    grid_Sticker.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    flagForFrame = false;
                } else {
                    grid_Sticker.setVisibility(View.GONE);
                    grid_Frame.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    flagForFrame = true;
                    flagForTheme = true;
                }
                break;
            case R.id.llgallery:
                pickImage();
                break;
            case R.id.lleffect:
                if (isImgSelected) {
                    onTouch.removeBorder();
                    if (flagForTheme) {

                        grid_Sticker.setVisibility(View.GONE);
                        grid_Frame.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.VISIBLE);
                        flagForTheme = false;
                    } else {
                        // Hiding the effects also resets flagForSticker, so the next sticker tap
                        // shows the stickers.
                        grid_Sticker.setVisibility(View.GONE);
                        grid_Frame.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        flagForSticker = true;
                        flagForTheme = true;
                    }
                    seekBrightness.setVisibility(View.GONE);
                } else {
                    Toast.makeText(ImageEditingActivity.this, "Please Select Photo.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llsticker:
                if (isImgSelected) {
                    onTouch.removeBorder();
                    if (flagForSticker) {
                        grid_Sticker.setVisibility(View.VISIBLE);
                        grid_Frame.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        flagForSticker = false;
                    } else {
                        grid_Sticker.setVisibility(View.GONE);
                        grid_Frame.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        flagForSticker = true;
                        flagForTheme = true;
                    }

                    seekBrightness.setVisibility(View.GONE);
                } else {
                    Toast.makeText(ImageEditingActivity.this, "Please Select Photo.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Showing the brightness control also makes llSeekBar visible. Hiding leaves llSeekBar
            // as it is, hides only the seek bar and resets the sticker and effect flags as well.
            case R.id.llbrightness:
                if (isImgSelected) {
                    onTouch.removeBorder();
                    if (flagForBrightness) {
                        llSeekBar.setVisibility(View.VISIBLE);
                        seekBrightness.setVisibility(View.VISIBLE);
                        ll_effect_list.setVisibility(View.GONE);
                        grid_Frame.setVisibility(View.GONE);
                        grid_Sticker.setVisibility(View.GONE);
                        flagForBrightness = false;
                    } else {
                        seekBrightness.setVisibility(View.GONE);
                        ll_effect_list.setVisibility(View.GONE);
                        grid_Frame.setVisibility(View.GONE);
                        grid_Sticker.setVisibility(View.GONE);
                        flagForBrightness = true;
                        flagForSticker = true;
                        flagForTheme = true;
                    }

                } else {
                    Toast.makeText(ImageEditingActivity.this, "Please Select Photo.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Text entry happens in AddTextActivity. Every panel is closed first, and the result
            // is handled under REQUEST_CODE_ADD_TEXT in onActivityResult.
            case R.id.lltext:
                if (isImgSelected) {
                    onTouch.removeBorder();
                    grid_Sticker.setVisibility(View.GONE);
                    grid_Frame.setVisibility(View.GONE);
                    seekBrightness.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    flagForSticker = true;
                    flagForTheme = true;
                    Intent toAddText = new Intent(this, AddTextActivity.class);
                    startActivityForResult(toAddText, REQUEST_CODE_ADD_TEXT);

                } else {
                    Toast.makeText(ImageEditingActivity.this, "Please Select Photo.", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.ll_Save:
                // Borders and panels are cleared before saveImage captures mainFrm, so no overlay
                // is in edit mode at that moment.
                onTouch.removeBorder();
                seekBrightness.setVisibility(View.GONE);
                grid_Sticker.setVisibility(View.GONE);
                grid_Frame.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                // The ad is requested first but shows only once it has loaded; the save itself
                // runs at once, or, when WRITE_EXTERNAL_STORAGE is missing, from
                // onRequestPermissionsResult once it is granted.
                if (isImgSelected) {
                    showAdmobFullAd();
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveImage();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SAVE);
                    }
                } else {
                    Toast.makeText(ImageEditingActivity.this, "Please Select Photo.", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.llShare:
                onTouch.removeBorder();
                seekBrightness.setVisibility(View.GONE);
                grid_Sticker.setVisibility(View.GONE);
                grid_Frame.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                if (isImgSelected) {
                    // Sends the file named by _url through a chooser as a plain file Uri, with a
                    // text extra built from Utility.app_name and Utility.package_name.
                    if (isImgShare) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, Utility.app_name + " Created By : " + Utility.package_name);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(_url)));
                        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                    } else {
                        Toast.makeText(ImageEditingActivity.this, "Image is not Saved. First Save the Image.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ImageEditingActivity.this, "Please Select Photo.", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }


    /**
     * Collects whichever of storage write and camera is not yet granted. With none missing it
     * returns true at once; otherwise it requests only the missing ones under
     * REQUEST_ID_MULTIPLE_PERMISSIONS and returns false, so the caller does not open the camera
     * yet.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Captures mainFrm, which holds the photo, frame and overlays, into a JPEG under
     * Utility.Edit_Folder_name on external storage. Once the JPEG is written, its path is recorded
     * for sharing and the file is passed to the media scanner; a failed write is reported instead.
     */
    private void saveImage() {


        // Lays mainFrm out at its measured size before reading the drawing cache, so the bitmap
        // covers its full measured width and height with the photo, frame and overlays as drawn.
        mainFrm.setDrawingCacheEnabled(true);
        mainFrm.layout(0, 0, mainFrm.getMeasuredWidth(), mainFrm.getMeasuredHeight());
        Bitmap finalBitmap = mainFrm.getDrawingCache(true);
        Log.v("TAG", "saveImageInCache is called");

        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File(filepath.getAbsolutePath() + "/"
                + Utility.Edit_Folder_name);

        // The mkdirs result is not checked; if the folder cannot be made, the failure shows up as
        // the write error below.
        dir.mkdirs();

        // The timestamp has one-second resolution: two saves in the same second get the same xmas_
        // name, and the second write replaces the first file.
        String ts = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String FileName = "xmas_" + ts + ".jpg";
        File file = new File(dir, FileName);

        try {
            OutputStream output = new FileOutputStream(file);
            // Quality 50 of 100. A failure in open, compress, flush or close lands in the catch,
            // shows the failure toast and returns before _url or isImgShare change.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image is not Saved.", Toast.LENGTH_LONG).show();
            return;
        }
        file.renameTo(file);
        String _uri = "file://" + filepath.getAbsolutePath() + "/"
                + Utility.Edit_Folder_name + "/" + FileName;
        // _url holds the same path as file, without a scheme, so the share action can wrap it in a
        // File again.
        _url = filepath.getAbsolutePath() + "/"
                + Utility.Edit_Folder_name + "/" + FileName;
        isImgShare = true;
        Toast.makeText(this, "Image saved successfully.\n" + _url, Toast.LENGTH_LONG).show();

        Log.d("cache uri=", _uri);
        // Passes the new file to the media scanner so it can be indexed; the callback only logs
        // the path and the resulting Uri.
        MediaScannerConnection.scanFile(this, new String[]{_url}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });


    }

    /**
     * Starts the system picker over external images, with an interstitial requested alongside; the
     * picked Uri comes back under RE_GALLERY.
     */
    private void openGallery() {
        showAdmobFullAd();
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RE_GALLERY);
    }


    /**
     * Launches the camera only when some app can handle ACTION_IMAGE_CAPTURE and the output file
     * was created; otherwise it returns without any message, apart from logging a file error.
     */
    private void opencamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(TAG, "opencamera: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // EXTRA_OUTPUT makes the camera write the image to photoFile, so onActivityResult
                // reads it through mCurrentPhotoPath rather than from the result intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(cameraIntent, RE_CAMERA);
            }
        }
    }

    /**
     * Creates an empty file in the edit folder's Camera subfolder. createTempFile adds generated
     * characters between the JPEG_ timestamp prefix and .jpg, so two calls in the same second
     * still get distinct names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File filepath = Environment.getExternalStorageDirectory();
        File storageDir = new File(filepath.getAbsolutePath() + "/"
                + Utility.Edit_Folder_name + "/Camera");
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Acts only on RESULT_OK; a cancelled camera, gallery or text screen leaves the current image
     * and overlays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RE_CAMERA:
                    // Stripping "file:/" gives back the absolute path that createImageFile stored.
                    SetImageView(mCurrentPhotoPath.replace("file:/", ""));

                    break;
                case RE_GALLERY:
                    Uri uri = data.getData();
                    // Utility converts the content Uri into a file path. The same replace is
                    // applied, and it changes nothing when the path carries no prefix.
                    mCurrentPhotoPath = Utility.getRealPathFromUri(this, uri);
                    SetImageView(mCurrentPhotoPath.replace("file:/", ""));
                    break;
                case REQUEST_CODE_ADD_TEXT:


                    // The text is rendered in AddTextActivity and handed over through its static
                    // textBitmap field, which this view then draws.
                    final CustomTextView stickerTextView = new CustomTextView(this);
                    stickerTextView.setBitmap(AddTextActivity.textBitmap);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
                    fl_Sticker.addView(stickerTextView, layoutParams);
                    // Text views join mStickers alongside stickers, so the list holds both types;
                    // each onTop callback casts the removed entry back to its own type.
                    mStickers.add(stickerTextView);
                    stickerTextView.setInEdit(true);
                    setCurrentEditForText(stickerTextView);

                    stickerTextView.setOperationListener(new CustomTextView.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            mStickers.remove(stickerTextView);
                            fl_Sticker.removeView(stickerTextView);
                        }

                        @Override
                        public void onEdit(CustomTextView stickerTextView) {
                            // mCurrentTextView was set by setCurrentEditForText when this view was
                            // added, so it already points at a text view when this runs.
                            mCurrentTextView.setInEdit(false);
                            mCurrentTextView = stickerTextView;
                            mCurrentTextView.setInEdit(true);
                        }

                        @Override
                        public void onTop(CustomTextView stickerTextView) {
                            // Same reordering as the sticker onTop: the view moves to the end of
                            // mStickers unless it is already last.
                            int position = mStickers.indexOf(stickerTextView);
                            if (position == mStickers.size() - 1) {
                                return;
                            }
                            CustomTextView stickerTemp = (CustomTextView) mStickers.remove(position);
                            mStickers.add(mStickers.size(), stickerTemp);
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Loads the file at url into ivImg with Glide, scaled to fit the view, and marks a photo as
     * selected so the gated toolbar actions unlock; Glide finishes the load asynchronously.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void SetImageView(String url) {

        Glide.with(this).load(url).asBitmap().fitCenter().into(ivImg);
        ivImg.setOnTouchListener(new MultiTouchListener(onTouch));
        isImgSelected = true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Handles three request codes: the camera pair from checkAndRequestPermissions, the
        // single gallery read request and the single save write request.
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Both entries default to PERMISSION_GRANTED. A permission left out of the request
                // because it was already granted therefore counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Nothing happens when grantResults is empty, as it is for an interrupted request.
                // Example: if only CAMERA was requested and granted, the loop overwrites just that
                // entry, WRITE_EXTERNAL_STORAGE keeps its default and the camera opens.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        opencamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        // shouldShowRequestPermissionRationale will return true
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // OK reruns checkAndRequestPermissions, which asks again only for what
                            // is still missing; Cancel uses the same listener but matches no case,
                            // so it only closes the dialog.
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;


            case REQUEST_GALLERY_PERMISSION:
                // Granting opens the gallery at once; a denial, or an interrupted request with no
                // result, asks for the permission again only while it may still be asked for.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else if(shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    //request for the permission
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_GALLERY_PERMISSION);
                }
                break;

            case REQUEST_SAVE:
                // Saving resumes only after a grant; a denial leaves the composition unsaved and
                // shows no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                break;
        }
    }


    /**
     * Both buttons share one listener, so the listener must tell them apart by its which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }


    // main method for changing brightness
    private void setBrightness(ImageView iv, int value) {
        // value is progress plus 100, so the offset is progress minus 155. Progress 155 gives 0
        // and leaves colours unchanged; progress 0 gives -155 and lowers red, green and blue by
        // 155 each, and the colour filter clamps each channel to 0 to 255.
        final float offset = value - 255;
        mainMatrix[4] = offset;
        mainMatrix[9] = offset;
        mainMatrix[14] = offset;
        // A new filter is built from the shared matrix on every change, and setColorFilter
        // replaces whatever filter ivImg held before.
        ColorFilter colorFilter = new ColorMatrixColorFilter(mainMatrix);
        iv.setColorFilter(colorFilter);
    }

    /**
     * onPause, onStart, onStop and onBackPressed add nothing beyond the platform behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Deletes the camera file when the screen is destroyed. photoFile is null unless opencamera
     * ran, and the empty catch then absorbs the exception that exists() throws.
     */
    @Override
    protected void onDestroy() {

        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
        } catch (Exception e) {

        }


        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
