/*
 * These tests drive the claim screens under Robolectric against a local SalesforceStub server.
 * Each test starts a fresh stub and signs in through TestSupport, then opens a screen by tapping a
 * tile on EClaim_Activity. It acts on the views as a user would and checks toasts, dialogs,
 * started intents and the JSON claims the stub received. Toasts and dialogs are read from
 * Robolectric's shadows, so each step first idles the main looper or waits for the answer. The
 * listing test relies on the new-claim save succeeding first, because the pending, today's and
 * search screens show that saved claim.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.activity.EClaim_Activity;
import com.Evromex.CeatPJP.App.activity.NewClaimActivity;
import com.Evromex.CeatPJP.App.activity.Pending_Claim_Activity;
import com.Evromex.CeatPJP.App.activity.Pending_Claim_Details_Activity;
import com.Evromex.CeatPJP.App.activity.SearchClaimActivity;
import com.Evromex.CeatPJP.App.activity.TodaysClaimActivity;
import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;
import com.soundcloud.android.crop.CropImageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import sfstub.SalesforceStub;

@RunWith(RobolectricTestRunner.class)
public class ClaimsTest {

    /**
     * One stub per test: started in setUp, stopped in tearDown, and read through claims() to see
     * what the screens sent.
     */
    private SalesforceStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SalesforceStub.start();
        // Sign-in is given the running stub, so the stub has to be started before this call.
        TestSupport.signIn(stub);
    }

    @After
    public void tearDown() {
        // Stops the server this test started, so the next setUp can start its own.
        stub.stop();
    }

    @Test
    public void validNewClaimReachesTheStubAndCloses() throws Exception {
        // fillNewClaim sets every required field to index 1 of each spinner; the next line then
        // overrides the spot-replacement choice.
        NewClaimActivity screen = fillNewClaim();
        ((Spinner) screen.findViewById(R.id.spinner_spot_replacement)).setSelection(2);
        screen.findViewById(R.id.btn_save).performClick();
        // The save goes over the network, so the test polls until the screen finishes instead of
        // idling the looper once.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Claim added Successfully", ShadowToast.getTextOfLatestToast());
        // Exactly one record reached the stub, and its name is the first claim number the stub
        // hands out.
        assertEquals(1, stub.claims().size());
        JSONObject claim = stub.claims().get(0);
        assertEquals("CLM-000001", claim.getString("Name"));
        assertEquals("New Defect", claim.getString("Claim_Type__c"));
        assertEquals("Pending", claim.getString("Status__c"));
        assertEquals("Tyres", claim.getString("Material_Type__c"));
        assertEquals("SN-1", claim.getString("Serial_Number__c"));
        assertEquals("worn", claim.getString("Remarks__c"));
        // The chosen "No", and no fitment while the spinner still shows its prompt.
        assertEquals("no", claim.getString("Part_Replacement_on_Spot__c"));
        assertFalse(claim.has("Fitment__c"));
    }

    @Test
    public void missingFieldsAreRefusedInOrderAndOfflineSendsNothing() {
        // Reached through the newclaim tile on the home screen, like in every other test here.
        NewClaimActivity s = open(R.id.newclaim, NewClaimActivity.class);
        // Latest dialog before any save; if a later save opened a progress dialog, this reference
        // would no longer be the latest.
        Dialog none = ShadowDialog.getLatestDialog();
        // Each save must show the toast for the first field still missing. Filling that field
        // moves the refusal on to the next one, so these steps follow the order of the form's
        // checks.
        save(s, "Please select claim type");
        // Choosing a claim type satisfies the first check.
        s.findViewById(R.id.defect_customer).performClick();
        save(s, "Please select product");
        ((Spinner) s.findViewById(R.id.spinner_product)).setSelection(1);
        save(s, "Please select category");
        ((Spinner) s.findViewById(R.id.spinner_category)).setSelection(1);
        save(s, "Please select tyre size");
        ((Spinner) s.findViewById(R.id.spinner_size)).setSelection(1);
        save(s, "Please select spot replacemnt");
        ((Spinner) s.findViewById(R.id.spinner_spot_replacement)).setSelection(1);
        save(s, "Please enter remarks");
        ((EditText) s.findViewById(R.id.edt_remarks)).setText("worn");
        save(s, "Please enter serial number");
        ((EditText) s.findViewById(R.id.edt_serial_number)).setText("SN-1");
        // With every field filled, only the network check is left to refuse the save.
        TestSupport.setOnline(false);
        save(s, s.getString(R.string.dialog_no_inter_message));
        // The screen stays open, no progress dialog appeared and the stub got nothing, so the
        // offline refusal stops before any request.
        assertFalse(s.isFinishing());
        assertSame(none, ShadowDialog.getLatestDialog());
        assertTrue(stub.claims().isEmpty());
    }

    @Test
    public void galleryPhotoIsCroppedSquareAndShownUpright() throws Exception {
        NewClaimActivity s = open(R.id.newclaim, NewClaimActivity.class);
        // Tapping the image opens a chooser; item 0 leads to the gallery pick.
        s.findViewById(R.id.img_add).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning the picked content URI is what starts the crop screen.
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(s).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());
        // The crop is asked for a 1:1 aspect and is told to write to a fixed file under external
        // storage.
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));
        File out = new File(Environment.getExternalStorageDirectory(), "Ceat Tyres/picture.jpg");
        assertEquals(Uri.fromFile(out), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // What the crop screen writes: a 40x20 picture whose EXIF says "turn 90 degrees".
        out.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", out);
        // Robolectric's bitmap decoding does not read real pixels, so these hints give the decoded
        // bitmap its 40x20 size.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(out), 40, 20);
        ExifInterface exif = new ExifInterface(out.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The crop result carries no data; the screen reads the file it named as output.
        shadowOf(s).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ImageView img = s.findViewById(R.id.img_add);
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // A 40x20 picture turned 90 degrees becomes 20 wide and 40 high, which shows the EXIF
        // orientation was applied before display.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // After the photo is set, the view's layout width is 300.
        assertEquals(300, img.getLayoutParams().width);
    }

    @Test
    public void postedClaimIsListedByPendingTodaysAndSearch() throws Exception {
        // A customer name is added so the details screen has one to show.
        NewClaimActivity form = fillNewClaim();
        ((EditText) form.findViewById(R.id.edt_customer_name)).setText("R. Kumar");
        form.findViewById(R.id.btn_save).performClick();
        TestSupport.waitFor(form::isFinishing);
        // Kept so the tyre size can be compared with whatever the spinner's index 1 produced,
        // rather than with a literal.
        JSONObject sent = stub.claims().get(0);
        // ISO form, yyyy-MM-dd, which is the form the list rows are expected to show.
        String today = LocalDate.now().toString();

        Pending_Claim_Activity pending = open(R.id.pendingclaim, Pending_Claim_Activity.class);
        // The pending list loads from the stub behind a progress dialog; awaitAnswer returns once
        // that dialog closes.
        awaitAnswer();
        RecyclerView list = pending.findViewById(R.id.recycler_pendingclaim);
        // The pending rows show the claim number in the platform's text1 view.
        assertEquals(List.of("CLM-000001"), texts(list, android.R.id.text1));
        // Tapping the row starts the details screen, with the claim bean in the "data" extra.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(pending).getNextStartedActivity();
        assertEquals(Pending_Claim_Details_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("CLM-000001", ((Pending_Claim_Bean) details.getSerializableExtra("data")).getName());
        // Built from the started intent so the screen receives that extra.
        Pending_Claim_Details_Activity shown = Robolectric.buildActivity(Pending_Claim_Details_Activity.class, details).setup().get();
        assertEquals("Pending Claim", text(shown, R.id.title));
        assertEquals("CLM-000001", text(shown, R.id.claimno));
        assertEquals("R. Kumar", text(shown, R.id.customername));
        assertEquals(sent.getString("Tyre_Size__c"), text(shown, R.id.tyresize));
        assertEquals("SN-1", text(shown, R.id.srno));
        assertEquals("worn", text(shown, R.id.remarks));

        TodaysClaimActivity todays = open(R.id.todayclaim, TodaysClaimActivity.class);
        awaitAnswer();
        RecyclerView rows = todays.findViewById(R.id.recycler_view);
        // Today's list shows number, claim type and date in separate views.
        assertEquals(List.of("CLM-000001"), texts(rows, R.id.srnum));
        assertEquals(List.of("New Defect"), texts(rows, R.id.defect));
        assertEquals(List.of(today), texts(rows, R.id.date));

        SearchClaimActivity search = open(R.id.searchclaim, SearchClaimActivity.class);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // A range from yesterday to today includes the claim saved today.
        pick(search, R.id.edt_from_date, LocalDate.now().minusDays(1));
        pick(search, R.id.edt_to_date, LocalDate.now());
        search.findViewById(R.id.btn_search).performClick();
        awaitAnswer();
        assertEquals(List.of("CLM-000001"), texts(found, R.id.srnum));
        assertEquals(List.of(today), texts(found, R.id.date));
        // A range ending yesterday excludes it, so the result is empty.
        pick(search, R.id.edt_from_date, LocalDate.now().minusDays(7));
        pick(search, R.id.edt_to_date, LocalDate.now().minusDays(1));
        search.findViewById(R.id.btn_search).performClick();
        awaitAnswer();
        // The adapter count is used because an empty list has no rows to read.
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void searchRefusesAMissingDateAndToBeforeFrom() {
        SearchClaimActivity search = open(R.id.searchclaim, SearchClaimActivity.class);
        // Neither date is set yet.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Please enter From date and To Date", ShadowToast.getTextOfLatestToast());
        // The To date is one day before the From date.
        pick(search, R.id.edt_from_date, LocalDate.now());
        pick(search, R.id.edt_to_date, LocalDate.now().minusDays(1));
        Dialog before = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.btn_search).performClick();
        // Lets the toast posted by the click run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("From Date should be less than To Date", ShadowToast.getTextOfLatestToast());
        // No new progress dialog appeared, so no search request went out.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Builds the home screen, taps the tile and checks the started intent names the expected
     * screen. It then builds that screen from the intent so its extras arrive, and runs it through
     * setup (create, start, resume).
     */
    private static <T extends Activity> T open(int tile, Class<T> screen) {
        EClaim_Activity home = Robolectric.buildActivity(EClaim_Activity.class).setup().get();
        home.findViewById(tile).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Picks the "new defect" type, index 1 in each of the four spinners, and fixed remarks and
     * serial number. Every check in the form then passes, as the missing-field test confirms step
     * by step.
     */
    private static NewClaimActivity fillNewClaim() {
        NewClaimActivity s = open(R.id.newclaim, NewClaimActivity.class);
        s.findViewById(R.id.defect_new).performClick();
        for (int id : new int[]{R.id.spinner_product, R.id.spinner_category, R.id.spinner_size, R.id.spinner_spot_replacement}) {
            ((Spinner) s.findViewById(id)).setSelection(1);
        }
        ((EditText) s.findViewById(R.id.edt_remarks)).setText("worn");
        ((EditText) s.findViewById(R.id.edt_serial_number)).setText("SN-1");
        return s;
    }

    private void save(NewClaimActivity s, String toast) {
        // Only the latest toast is compared, so the expected message has to be the one this click
        // produced.
        s.findViewById(R.id.btn_save).performClick();
        // Runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The screens show one progress dialog while their request is out and close it on the answer. */
    private static void awaitAnswer() {
        // Must be called right after the action that sends the request, so that the latest dialog
        // is that request's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
    }

    /** Picks a date through the field's own date picker. */
    private static void pick(Activity screen, int field, LocalDate date) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Proves the tap opened a new picker rather than reusing an earlier dialog.
        assertNotSame(before, dialog);
        // The picker counts months from 0, LocalDate from 1: March is 3 in LocalDate and 2 in the
        // dialog.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button is what writes the date into the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerView creates child views only on layout, so the list is measured and laid out at
     * 480x800 first. Only rows that fit in that height are read; these tests expect one row or
     * none.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
