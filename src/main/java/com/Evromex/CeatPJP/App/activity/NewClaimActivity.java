/*
 * Gathers a claim from a form and sends it as one JSON object to the Claim__c record path under
 * the instance URL stored in the "ceat" preferences. initialize binds the views and fills six
 * spinners whose position 0 is a prompt. The radio group, checkbox and date fields update shared
 * fields (mDefect, dateId) and visibility as the user works. A photo from the camera or the
 * gallery is cropped square into one fixed file, then shown in img_add. Save runs
 * validateClaimData, which calls sendNewClaim only when every check passes, and the reply comes
 * back through onTaskCompleted under the NEWCLAIM service code.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, the radio group, the checkbox and network
 * completion, so each callback switches on the view id or service code to tell its sources apart.
 */
public class NewClaimActivity extends Activity implements
		android.view.View.OnClickListener,
		RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener, VolleyCompleteListener {
	private ScrollView scroolView;
	private Button btn_cancel, btn_save;
	private ImageView img_add;
	private LinearLayout layout_below_spot_inspect;
	private Spinner spinner_product, spinner_category, spinner_size,
			spinner_description, spinner_spot_replacement, spinner_fitment;
	private EditText edt_AI_date, edt_OIS_date, edt_customer_name,
			edt_customer_number, edt_party_code, edt_serial_number,
			edt_remarks, edt_disposition, edt_defect_type, edt_complaint;
	private CheckBox chk_spot_inspect;
	private List<String> mListProduct, mListCategory, mListSize,
			mListDescription, mListSpotReplacement, mListFitment;
	private int mProductSelect, mCategorytSelect, mSizetSelect,
			mDescriptiontSelect, mSpotReplacementSelect, mFitmentSelect;
	/**
	 * mDefect holds the claim type: 0 until a radio button is checked, 1 for the customer defect
	 * button, 2 for any other button in defect_group. dateId records which date field opened the
	 * picker, so the shared callback writes to that field.
	 */
	private int mDefect = 0, dateId;
	private RadioGroup defect_group;
	/**
	 * outputUri is the image to crop (the camera file or a gallery URI) and FinalUri is where the
	 * crop is written; both are set before Crop starts and are read when its result arrives.
	 */
	private Uri outputUri = null, FinalUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before initialize, since every findViewById there looks in it.
		setContentView(R.layout.activity_new_claim);
		initialize();
	}

	private void initialize() {
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("New Claim");
		spinner_product = (Spinner) findViewById(R.id.spinner_product);
		spinner_category = (Spinner) findViewById(R.id.spinner_category);
		spinner_size = (Spinner) findViewById(R.id.spinner_size);
		spinner_description = (Spinner) findViewById(R.id.spinner_description);
		spinner_spot_replacement = (Spinner) findViewById(R.id.spinner_spot_replacement);
		spinner_fitment = (Spinner) findViewById(R.id.spinner_fitment);
		edt_AI_date = (EditText) findViewById(R.id.edt_AI_date);
		edt_OIS_date = (EditText) findViewById(R.id.edt_OIS_date);
		edt_customer_name = (EditText) findViewById(R.id.edt_customer_name);
		edt_customer_number = (EditText) findViewById(R.id.edt_customer_number);
		edt_serial_number = (EditText) findViewById(R.id.edt_serial_number);
		edt_remarks = (EditText) findViewById(R.id.edt_remarks);
		edt_disposition = (EditText) findViewById(R.id.edt_disposition);
		edt_defect_type = (EditText) findViewById(R.id.edt_defect_type);
		edt_AI_date.setOnClickListener(this);
		edt_OIS_date.setOnClickListener(this);
		scroolView = (ScrollView) findViewById(R.id.scroolView);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		img_add = (ImageView) findViewById(R.id.img_add);
		img_add.setOnClickListener(this);
		chk_spot_inspect = (CheckBox) findViewById(R.id.chk_spot_inspect);
		chk_spot_inspect.setOnCheckedChangeListener(this);
		layout_below_spot_inspect = (LinearLayout) findViewById(R.id.layout_below_spot_inspect);
		defect_group = (RadioGroup) findViewById(R.id.defect_group);
		defect_group.setOnCheckedChangeListener(this);
		// The lists are created before the set*Spinner calls below, which append to them and hand
		// them to adapters.
		mListProduct = new ArrayList<String>();
		mListCategory = new ArrayList<String>();
		mListSize = new ArrayList<String>();
		mListDescription = new ArrayList<String>();
		mListSpotReplacement = new ArrayList<String>();
		mListFitment = new ArrayList<String>();
		setProductSpinner();
		setCategorySpinner();
		setSizeSpinner();
		setDescriptionSpinner();
		setSpotReplacement();
		setFitment();
	}


	/**
	 * Builds the fitment spinner. The list feeds an ArrayAdapter that uses spinner_item for both
	 * the closed view and the drop-down rows, and the listener copies each selected position into
	 * mFitmentSelect.
	 */
	private void setFitment() {
		// The first entry of every spinner list is a prompt label. Position 0 counts as nothing
		// chosen, so new options must be added after it.
		mListFitment.add("Fitment");
		mListFitment.add("OEM");
		mListFitment.add("Replacement");
		mListFitment.add("Export");
		Log.i("Fitment  Size", "" + mListFitment.size());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, mListFitment);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner_fitment.setAdapter(adapter);
		spinner_fitment
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View v,
							int pos, long id) {
						mFitmentSelect = pos;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Position 1 is Yes and 2 is No; sendNewClaim sends the chosen label lowercased, so Yes goes
	 * out as yes.
	 */
	private void setSpotReplacement() {
		mListSpotReplacement.add("Spot Replacement");
		mListSpotReplacement.add("Yes");
		mListSpotReplacement.add("No");
		Log.i("SpotReplacemen  Size", "" + mListSpotReplacement.size());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, mListSpotReplacement);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner_spot_replacement.setAdapter(adapter);
		spinner_spot_replacement
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View v,
							int pos, long id) {
						mSpotReplacementSelect = pos;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Only one real description follows the prompt, and validateClaimData does not check this
	 * spinner, so leaving it on the prompt does not block saving.
	 */
	private void setDescriptionSpinner() {
		mListDescription.add("Description");
		mListDescription.add("R 20 NXG R1 16PR TT");
		Log.i("Description  Size", "" + mListDescription.size());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, mListDescription);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner_description.setAdapter(adapter);
		spinner_description
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View v,
							int pos, long id) {
						mDescriptiontSelect = pos;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * validateClaimData rejects position 0, so one of the two sizes must be picked before sending.
	 */
	private void setSizeSpinner() {
		mListSize.add("Size");
		mListSize.add("10.00-20");
		mListSize.add("10.00R20");
		Log.i("Size  Size", "" + mListSize.size());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, mListSize);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner_size.setAdapter(adapter);
		spinner_size
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View v,
							int pos, long id) {
						mSizetSelect = pos;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Category has a single real option, Truck, at position 1, which the user must still pick
	 * because position 0 fails validation.
	 */
	private void setCategorySpinner() {
		mListCategory.add("Category");
		mListCategory.add("Truck");
		Log.i("Category  Size", "" + mListCategory.size());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, mListCategory);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner_category.setAdapter(adapter);
		spinner_category
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View v,
							int pos, long id) {
						mCategorytSelect = pos;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * The selected label is sent as Material_Type__c, for example Tubes when position 2 is chosen.
	 */
	private void setProductSpinner() {
		mListProduct.add("Product Type");
		mListProduct.add("Tyres");
		mListProduct.add("Tubes");
		mListProduct.add("Flap");
		Log.i("Product  Size", "" + mListProduct.size());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, mListProduct);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner_product.setAdapter(adapter);
		spinner_product
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View v,
							int pos, long id) {
						mProductSelect = pos;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Each clickable view is routed here by id. Back and cancel both close the screen without
		// sending anything, and save sends only after validation.
		switch (v.getId()) {
		case R.id.btn_save:
			validateClaimData();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.edt_AI_date:
			showDateDialog(R.id.edt_AI_date);
			break;
		case R.id.edt_OIS_date:
			showDateDialog(R.id.edt_OIS_date);
			break;
		case R.id.img_add:
			showPictureDialog();
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	private void showPictureDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getString(R.string.text_choosepicture));
		String[] items = { getString(R.string.text_gallary),
				getString(R.string.text_camera) };

		// which is the index into items, so 0 is the gallery entry and 1 the camera entry;
		// reordering items requires changing these cases too.
		dialog.setItems(items, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					choosePhotoFromGallary();
					break;
				case 1:
					takePhotoFromCamera();
					break;

				}
			}
		});
		dialog.show();
	}

	private void takePhotoFromCamera() {
		try {
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app writes the full picture to this fixed file. The URI is kept in
			// outputUri because onActivityResult uses it as the crop source.
			String imageFilePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Ceat Tyres/picture.jpg";
			File imageFile = new File(imageFilePath);
			outputUri = Uri.fromFile(imageFile);
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
			startActivityForResult(takePictureIntent, Const.CHOOSE_FROM_CAMERA);
		} catch (ActivityNotFoundException anfe) {
			// display an error message
			String errorMessage = "Whoops - your device doesn't support capturing images!";
			// Thrown when no app handles the capture intent; the user sees a short toast and
			// nothing else changes.
			Toast toast = Toast.makeText(this, errorMessage,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	private void choosePhotoFromGallary() {
		Intent i = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		// The chosen image comes back as a content URI in the result data, which onActivityResult
		// reads.
		startActivityForResult(i, Const.CHOOSE_FROM_GALLARY);
	}

	private void showDateDialog(int Id) {
		// Stored before the dialog opens so that the single listener below knows which field to
		// fill.
		dateId = Id;
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		// The picker opens on today's date.
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dpd = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Writes day-month-year without zero padding. monthOfYear is zero-based,
						// so day 7 with monthOfYear 0 shows as 7-1 followed by the year.
						if (dateId == R.id.edt_AI_date) {
							edt_AI_date.setText(dayOfMonth + "-"
									+ (monthOfYear + 1) + "-" + year);
						} else if (dateId == R.id.edt_OIS_date) {
							edt_OIS_date.setText(dayOfMonth + "-"
									+ (monthOfYear + 1) + "-" + year);
						}

					}
				}, mYear, mMonth, mDay);
		dpd.show();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedid) {
		switch (group.getId()) {
		case R.id.defect_group:
			// Only the customer defect choice shows the customer name and number fields; every
			// other button in the group hides them.
			if (checkedid == R.id.defect_customer) {
				mDefect = 1;
				edt_customer_name.setVisibility(View.VISIBLE);
				edt_customer_number.setVisibility(View.VISIBLE);
			} else {
				mDefect = 2;
				edt_customer_name.setVisibility(View.GONE);
				edt_customer_number.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {

		case R.id.chk_spot_inspect:
			if (isChecked) {
				layout_below_spot_inspect.setVisibility(View.VISIBLE);
				// Posting defers the scroll until after the next layout pass, when the newly
				// visible section has a height, so fullScroll can reach its bottom.
				scroolView.post(new Runnable() {
					@Override
					public void run() {
						scroolView.fullScroll(scroolView.FOCUS_DOWN);

					}
				});

			} else {
				layout_below_spot_inspect.setVisibility(View.GONE);

			}
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: the data intent is not read because the picture is already in the file
		// chosen in takePhotoFromCamera. It is cropped square back into that same path.
		if (requestCode == Const.CHOOSE_FROM_CAMERA
				&& resultCode == RESULT_OK) {
			try {
				String imageFilePath = Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/Ceat Tyres/picture.jpg";
				File imageFile = new File(imageFilePath);
				FinalUri = Uri.fromFile(imageFile);
				Crop.of(outputUri, FinalUri).asSquare()
						.start(NewClaimActivity.this);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == Const.CHOOSE_FROM_GALLARY
				&& resultCode == RESULT_OK) {
			// Gallery result: a missing data intent is ignored silently, while data without a URI
			// shows a toast.
			if (data != null) {
				outputUri = data.getData();
				if (outputUri != null) {
					String imageFilePath = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/Ceat Tyres/picture.jpg";
					File imageFile = new File(imageFilePath);
					FinalUri = Uri.fromFile(imageFile);
					Crop.of(outputUri, FinalUri).asSquare()
							.start(NewClaimActivity.this);
				} else {
					Toast.makeText(this, "unable to select image",
							Toast.LENGTH_LONG).show();
				}
			}

		} else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
			// Crop result: the cropped file at FinalUri is loaded and shown at 300 by 300 pixels.
			// Setting the image URI to null first drops the previous picture.
			if (FinalUri != null) {
				img_add.getLayoutParams().width = 300;
				img_add.getLayoutParams().height = 300;
				img_add.setImageURI(null);
				Bitmap bitmap = null;
				try {
					// On an IOException, bitmap stays null and is still passed to
					// Utility.getBitmap.
					bitmap = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), FinalUri);
				} catch (IOException e) {
					e.printStackTrace();
				}
				String imageFilePath = Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/Ceat Tyres/picture.jpg";
				img_add.setImageBitmap(Utility
						.getBitmap(bitmap, imageFilePath));
				// Clearing outputUri marks the pending source as used; FinalUri keeps pointing at
				// the cropped file.
				outputUri = null;
			}

		}

	}

	/**
	 * Checks run in order and stop at the first failure with a toast. For example, a claim type
	 * chosen with product still on its prompt shows "Please select product". Description, fitment,
	 * dates, disposition and defect type are not checked, so they may be empty.
	 */
	private void validateClaimData() {
		if (mDefect == 0) {
			Toast.makeText(getApplicationContext(), "Please select claim type",
					Toast.LENGTH_LONG).show();
		} else if (spinner_product.getSelectedItemPosition() == 0) {
			Toast.makeText(getApplicationContext(), "Please select product",
					Toast.LENGTH_LONG).show();
		} else if (spinner_category.getSelectedItemPosition() == 0) {
			Toast.makeText(getApplicationContext(), "Please select category",
					Toast.LENGTH_LONG).show();
		} else if (spinner_size.getSelectedItemPosition() == 0) {
			Toast.makeText(getApplicationContext(), "Please select tyre size",
					Toast.LENGTH_LONG).show();
		} else if (spinner_spot_replacement.getSelectedItemPosition() == 0) {
			Toast.makeText(getApplicationContext(),
					"Please select spot replacemnt", Toast.LENGTH_LONG).show();
		} else if (edt_remarks.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "Please enter remarks",
					Toast.LENGTH_LONG).show();
		} else if (edt_serial_number.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(),
					"Please enter serial number", Toast.LENGTH_LONG).show();
		}

		else {
			sendNewClaim();
		}
	}

	private void sendNewClaim() {
		// Without a network only a toast is shown. No progress dialog is opened, so none needs
		// removing.
		if (!Utility.isNetworkAvailable(this)) {

			Utility.showToast(
					getResources().getString(R.string.dialog_no_inter_message),
					this);
		} else {

			// This dialog stays up until onTaskCompleted removes it for the NEWCLAIM reply.
			Utility.showSimpleProgressDialog(this, null, "Please Wait...",
					false);
			final HashMap<String, String> map = new HashMap<>();
			SharedPreferences sharedPreference = getSharedPreferences("ceat",
					MODE_PRIVATE);
			String instance_url = sharedPreference.getString("instance_url",
					"");
			// With no stored instance_url, the empty default leaves only the path, so the address
			// depends on a value saved under the ceat preferences.
			String urlfinal = instance_url
					+ "/services/data/v36.0/sobjects/Claim__c/";
			map.put(Const.URL, urlfinal);
			JSONObject object = new JSONObject();

			try {
				object.put("Status__c", "Pending");
				// mDefect is never 0 here because validation blocks it, so 2 maps to New Defect
				// and 1 to Customer Defect.
				if (mDefect == 2){
					object.put("Claim_Type__c","New Defect");
				}else{
					object.put("Claim_Type__c","Customer Defect");
				}
				object.put("Customer_Name__c",
						edt_customer_name.getText().toString());
				object.put("Material_Type__c",spinner_product.getSelectedItem());
				object.put("Mat_Grp_Desc__c",spinner_category.getSelectedItem());
				object.put("Tyre_Size__c",spinner_size.getSelectedItem());
				object.put("Disposition__c",edt_disposition.getText().toString());
				object.put("Serial_Number__c",edt_serial_number.getText().toString());
				// Validation has ruled out the prompt, so this is yes or no.
				object.put("Part_Replacement_on_Spot__c",spinner_spot_replacement.getSelectedItem().toString().toLowerCase());
				object.put("Remarks__c",edt_remarks.getText().toString());
				object.put("Spot_Inspect__c",chk_spot_inspect.isChecked());
				// The prompt at position 0 is no fitment, so the key is left out as put drops a null.
				object.put("Fitment__c", spinner_fitment.getSelectedItemPosition() == 0 ? null : spinner_fitment.getSelectedItem().toString());
				object.put("NSD__c", "NSD");
				object.put("Out_Door_Inspection_Slip_Number__c",edt_OIS_date.getText().toString());
				// An empty slip date field leaves this key out of the body instead of sending an
				// empty string.
				if (edt_OIS_date.getText().toString().equals("")) {
					object.put("Out_Door_Inspection_Slip_Date__c",null);
				} else {
					object.put("Out_Door_Inspection_Slip_Date__c",edt_OIS_date.getText().toString());
				}


				object.put("Vehicle_Kms__c",
						"1000");
				object.put("Make_Model__c", "Audi Q6");


				object.put("Defect_Type__c",edt_defect_type.getText().toString());
			} catch (JSONException e) {
				// On a JSONException the stack trace is printed, and the request below is still
				// sent with whatever keys were already put.
				e.printStackTrace();
			}

			// Service code NEWCLAIM must match the case handled in onTaskCompleted(JSONObject, int).
			// Otherwise the progress dialog shown above is never removed.
			new PJPVolleyClass(this, map, Const.ServiceCode.NEWCLAIM, this, false, object);

		}

	}

	@Override
	public void onTaskCompleted(String response, int serviceCode) {
		// No service here returns a plain string response, so every code falls through with no
		// action.
		switch (serviceCode) {
		}
	}

	@Override
	public void onTaskCompleted(JSONObject response, int serviceCode) {
		switch (serviceCode) {
		case Const.ServiceCode.NEWCLAIM:
			// The dialog is removed before parsing, so it closes even if the reply cannot be read.
			Utility.removeSimpleProgressDialog();
			Log.i("URL LOGIN RESPONSE", response.toString());
			try {
			
					// A reply without a boolean success key makes getBoolean throw. The catch
					// below only prints it, which leaves the screen open with no toast.
					if (response.getBoolean("success")) {

						Toast.makeText(getApplicationContext(),
								"Claim added Successfully", Toast.LENGTH_LONG)
								.show();
						// On success the screen closes; on failure it stays open so the same form
						// can be saved again.
						finish();
					} else {
						Toast.makeText(getApplicationContext(),
								"Sorry Please try again", Toast.LENGTH_LONG)
								.show();
					}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
