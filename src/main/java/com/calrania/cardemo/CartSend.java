/*
 * Confirms a taxi booking. It prefills name, email and address from the default shared preferences
 * under the keys in Constants and checks them when the confirm button is pressed. It then writes a
 * PDF summary and opens an email chooser with that PDF attached. The summary joins the edited
 * fields with the booking extras of the launching intent, as sent by ActivityBookTaxi.
 * createPDFReport and SendPDFReport share the file location only by repeating the same folder and
 * file name, and the mail step runs only after the PDF is written. The chooser result, matched
 * through MY_REQUEST_CODE, closes the screen.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import harmony.java.awt.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CartSend extends Activity {

	Button btn_exit, btn_confirm1;
	Context ctx;
	EditText etx_email, etx_mobno, etx_name, etx_address;

	/**
	 * Ties the email chooser launch in SendPDFReport to the check in onActivityResult.
	 */
	private static final int MY_REQUEST_CODE = 1;
	/**
	 * price_sum and total_vat are set while the PDF is built and hold the last booking's price and
	 * tax.
	 */
	private float price_sum = 0;
	private float total_vat = 0;
	private float final_price = 0;
	private String order_string = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordersend);

		ctx = this;
		// Initialize profile data
		Constants constant = new Constants();
		etx_name = (EditText) findViewById(R.id.etxt_name);
		etx_email = (EditText) findViewById(R.id.etxt_email);
		etx_address = (EditText) findViewById(R.id.etxt_address);

		// A missing preference gives null, and setText(null) leaves the field empty for the user
		// to fill in.
		String name = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(constant.name, null);

		Log.i("NAME", name + "");
		etx_name.setText(name);

		etx_email.setText(PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(constant.email, null));
		etx_address.setText(PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(constant.address, null));

		btn_confirm1 = (Button) findViewById(R.id.btn_confirm1);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		btn_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CloseOrder();
			}
		});
		Utility.getData();

		btn_confirm1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order and only the first failure is reported: a name of at
				// least 3 characters, then an email matching Android's email pattern, then an
				// address of at least 10 characters.
				if (etx_name.getText().toString().length() < 3) {
					Toast.makeText(getApplicationContext(),
							"Please Enter your name !", Toast.LENGTH_LONG).show();
				} else if (!Patterns.EMAIL_ADDRESS.matcher(
						etx_email.getText().toString()).matches()) {
					Toast.makeText(getApplicationContext(),
							"Enter a valid Email Address !", Toast.LENGTH_LONG).show();
				} else if (etx_address.getText().toString().length() < 10) {
					Toast.makeText(getApplicationContext(),
							"Enter your Address !", Toast.LENGTH_LONG).show();
				} else {

					// The mail is offered only when the PDF was written; otherwise the user sees
					// an error and stays on the form.
					if (createPDFReport())
						SendPDFReport();
					else
						Toast.makeText(getApplicationContext(),
								"Could not create the booking PDF !", Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == MY_REQUEST_CODE) {
			// RESULT_OK only logs; every other result code shows the booking message and closes
			// this screen.
			if (resultCode == RESULT_OK) {
				Log.i("Resultok", "if block");
			} else {
				Log.i("Resultok", "else block");
				Toast.makeText(getApplicationContext(),
						"Booking successfull,Please check you mail for confirmation",
						Toast.LENGTH_LONG).show();
				finish();

			}
		}
	}

	protected void CloseOrder() {
		Log.i("TAG: CloseOrder", "CloseOrder()");
		Intent intent = new Intent(this, Home.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing Home instance forward and removes the
		// activities above it in the task, and finish() also closes this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Exit me", true);
		startActivity(intent);
		finish();
	}

	/**
	 * Writes booking.pdf under the Restro folder in external storage, replacing any earlier file
	 * with that name. Returns false if the PDF could not be written.
	 */
	protected boolean createPDFReport() {
		
		

		Log.i("TAG: createpdf", "createPDFReport()");
		Document doc = new Document();
		doc.setPageSize(PageSize.A4);
		try {

			// The regular and bold fonts are both loaded from assets/fonts/arial.ttf with the
			// Cp1252 encoding, embedded in the PDF and used at size 8.
			BaseFont bf = BaseFont.createFont("assets/fonts/arial.ttf",
					"Cp1252", BaseFont.EMBEDDED);
			Font defaultfont = new Font(bf, 8);

			BaseFont bfbold = BaseFont.createFont("assets/fonts/arial.ttf",
					"Cp1252", BaseFont.EMBEDDED);
			Font defaultfontbold = new Font(bfbold, 8, Font.BOLD);

			// The folder is created on first use. The result of mkdirs is not checked, so a
			// failure shows up when the FileOutputStream below throws an IOException, which makes
			// this method return false.
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Restro";
			File dir = new File(path);
			if (!dir.exists())
				dir.mkdirs();

			Log.d("PDFReport Creator", "PDF Path: " + path);

			Font parafont1 = new Font(Font.TIMES_ROMAN, 8, Font.BOLD,
					new Color(144, 144, 144));
			File file = new File(dir, "booking.pdf");
			FileOutputStream fOut = new FileOutputStream(file);
			PdfWriter.getInstance(doc, fOut);
			// The true flag appends the page number after the phrase.
			HeaderFooter footer = new HeaderFooter(new Phrase(
					"www.company.example | Page No: ", new Font(parafont1)),
					true);
			footer.setBorder(0);
			footer.setAlignment(Element.ALIGN_RIGHT);
			doc.setFooter(footer);
			// open the document
			doc.open();
			// insert logo
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			Bitmap bitmap = BitmapFactory.decodeResource(getBaseContext()
					.getResources(), R.drawable.icn_logo);
			// The logo bitmap is PNG-encoded into memory so iText can read it as image bytes; the
			// quality value of 100 is ignored for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			Image myImg = Image.getInstance(stream.toByteArray());
			myImg.setAlignment(Image.RIGHT);
			doc.add(myImg);

			Paragraph p1 = new Paragraph("Costomer Booking", FontFactory
					.getFont("Times", 16, Font.BOLD));

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Paragraph p4 = new Paragraph(new Phrase("Booking Date:"
					+ sdf.format(new Date()), defaultfont));
			p4.setAlignment(Element.ALIGN_RIGHT);

			doc.add(p1);
			doc.add(p4);
			Paragraph p3 = new Paragraph("                          ");
			p3.setAlignment(Element.ALIGN_LEFT);
			doc.add(p3);

			// Two columns at widths 3:7 give the labels 30% and the values 70% of the page width.
			// Cells fill row by row, label then value, so every label needs exactly one value
			// cell.
			PdfPTable tableDetails = new PdfPTable(2);
			tableDetails.setWidthPercentage(100);
			tableDetails.getDefaultCell().setBorder(0);

			float[] columnWidthsDetails = new float[] { 3f, 7f };
			tableDetails.setWidths(columnWidthsDetails);

			tableDetails
					.addCell(new Phrase("Name: ", defaultfontbold));
			tableDetails.addCell(new Phrase(etx_name.getText().toString()
					.trim(), defaultfontbold));
			tableDetails.addCell(new Phrase("Mobile Number: ",
					defaultfontbold));

			Intent intent = getIntent();
			// Mobile, car type, city, pickup address, date and time come from the launching
			// intent's extras, not from this screen's fields.
			tableDetails.addCell(new Phrase(intent.getStringExtra("KEY_mobile"),
					defaultfontbold));
			tableDetails
					.addCell(new Phrase("Email: ", defaultfontbold));
			tableDetails.addCell(new Phrase(etx_email.getText().toString()
					.trim(), defaultfontbold));
			tableDetails.addCell(new Phrase("Address: ",
					defaultfontbold));
			tableDetails.addCell(new Phrase(etx_address.getText().toString()
					.trim(), defaultfontbold));

			tableDetails.addCell(new Phrase("Booking Info:", defaultfontbold));
			// A blank value cell keeps the section label on its own row.
			tableDetails.addCell(new Phrase(" ", defaultfontbold));
			tableDetails.addCell(new Phrase("Car Type:", defaultfontbold));
			tableDetails.addCell(new Phrase(intent.getStringExtra("KEY_texitype"),
					defaultfontbold));
			
			tableDetails.addCell(new Phrase("City:", defaultfontbold));
			tableDetails.addCell(new Phrase(intent.getStringExtra("KEY_city"),
					defaultfontbold));
			tableDetails.addCell(new Phrase("Pick Up Location:", defaultfontbold));
			tableDetails.addCell(new Phrase(intent.getStringExtra("KEY_pickupaddress"),
					defaultfontbold));
			tableDetails.addCell(new Phrase("Pick Up Date:", defaultfontbold));
			tableDetails.addCell(new Phrase(intent.getStringExtra("KEY_pickupdate"),
					defaultfontbold));
			tableDetails.addCell(new Phrase("Pick Up Time", defaultfontbold));
			tableDetails.addCell(new Phrase(intent.getStringExtra("KEY_pickuptime"),
					defaultfontbold));
			doc.add(tableDetails);

			Paragraph p5 = new Paragraph("                          ");
			p5.setAlignment(Element.ALIGN_LEFT);
			doc.add(p5);

			// Three equal columns hold cost, tax and total. The grey first row is marked as the
			// header, so iText repeats it if the table spans pages.
			PdfPTable table = new PdfPTable(3);
			table.setWidthPercentage(100);
			table.getDefaultCell().setBorder(0);
			table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
			float[] columnWidths = new float[] { 1.1f, 1.1f, 1.1f };
			table.setWidths(columnWidths);

			// Add First Row
			PdfPCell c1 = new PdfPCell(new Phrase("Booking Cost.", defaultfontbold));
			c1.setHorizontalAlignment(Element.ALIGN_LEFT);
			c1.setBorder(0);
			c1.setBackgroundColor(new Color(160, 160, 160));
			table.addCell(c1);
			PdfPCell c11 = new PdfPCell(new Phrase("Service Tex", defaultfontbold));
			c11.setHorizontalAlignment(Element.ALIGN_LEFT);
			c11.setBorder(0);
			c11.setBackgroundColor(new Color(160, 160, 160));
			table.addCell(c11);
			PdfPCell c12 = new PdfPCell(new Phrase("Total", defaultfontbold));
			c12.setHorizontalAlignment(Element.ALIGN_LEFT);
			c12.setBorder(0);
			c12.setBackgroundColor(new Color(160, 160, 160));
			table.addCell(c12);
			// add all other
			table.setHeaderRows(1);
			// The default cell colour is changed after the header, so the value cells added from
			// Phrases are grey too.
			table.getDefaultCell().setBackgroundColor(
					new Color(160, 160, 160));

			// KEY_taxiprice must be a whole-number string. Otherwise Integer.parseInt throws
			// NumberFormatException, which neither catch below handles.
			price_sum = Integer.parseInt(intent.getStringExtra("KEY_taxiprice"));
			

			table.addCell(new Phrase(String.valueOf(price_sum), defaultfontbold));
			// The tax is 12.36% of the price: a price of 500 gives 5.0 × 12.36 = 61.8 and a total
			// of 561.8.
			total_vat = (float) (12.36 * (price_sum / 100));
			table.addCell(new Phrase(String.valueOf(total_vat), defaultfontbold));

			table.addCell(new Phrase("Total Amount: "
					+ String.valueOf(price_sum + total_vat), defaultfontbold));

			doc.add(table);
			Phrase footerText = new Phrase("This  footer");
			HeaderFooter pdfFooter = new HeaderFooter(footerText, false);
			doc.setFooter(pdfFooter);

		} catch (DocumentException de) {
			Log.e("PDFCreator", "DocumentException:" + de);
			return false;
		} catch (IOException e) {
			Log.e("PDFCreator", "ioException:" + e);
			return false;
		} finally {
			// Closes the document on every path, including the failure returns above.
			doc.close();
		}
		return true;
	}

	protected void SendPDFReport() {

		// The file written by createPDFReport; it must stay in step with that folder and file name.
		Uri pdfUri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "Restro" + File.separator + "booking.pdf");

		PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// The trimmed email from the form is the only recipient.
		String[] emailArr = { etx_email.getText().toString().trim() };

		Intent email = ShareCompat.IntentBuilder.from(this).setText("Booking Summary")
				.setType("application/pdf").setEmailTo(emailArr)
				.setStream(pdfUri).setSubject("Car Booking Confirmation")
				.setText("Send By Android App").getIntent();

		// setPackage limits the intent to the Gmail app's package, so the chooser lists only that
		// app.
		email.setPackage("com.google.android.gm");
		startActivityForResult(Intent.createChooser(email,
				"Choose an Email client:"), MY_REQUEST_CODE);

	}

}
