/*
 * Exercises the company's purchased services, its purchase records and its invoice details, all
 * reached from the Me tab. Before each test, newCompany registers a fresh company through the
 * SMS-code and company_create calls. It keeps the phone number for signing in and the company's
 * data object, whose id and admin feed purchase and the direct server posts. services() signs in
 * and opens EnjoyServiceActivity, and each test then walks on from there. The helpers idle, row,
 * find, tapInDialog and done deal with the main looper, with RecyclerViews that have no size, and
 * with dialogs and top-bar actions.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.company.BuyRecordActivity;
import com.dallevo.wiiwork.ui.activity.company.EnjoyServiceActivity;
import com.dallevo.wiiwork.ui.activity.company.InvoiceMessageSetActivity;
import com.dallevo.wiiwork.ui.activity.company.OrdinaryInvoiceSetActivity;
import com.dallevo.wiiwork.ui.activity.company.PromptSuccessActivity;
import com.dallevo.wiiwork.ui.activity.company.SelectTicketActivity;
import com.dallevo.wiiwork.ui.activity.company.VATInvoiceSetActivity;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** The company's purchased services, purchase records and invoices, from the Me tab. */
public class ServicesTest extends AppHost {
    /**
     * The account phone, which is set anew for each test and used by services() to sign in.
     */
    private String phone;
    /**
     * The data object from the company_create reply. Its "id" and "admin" entries are read as
     * strings.
     */
    private JsonObject company;

    @Before
    public void newCompany() throws Exception {
        // The server's system config is switched on with a shop address before sign-in. services()
        // then waits for the services entry on the Me tab to become visible.
        server.setSystemConfig(true, "http://shop.example/services");
        phone = newPhone();
        // Requests an SMS code for the phone. company_create then consumes that code through
        // server.lastCode.
        post("App/organization/getSmsCode", "phone", phone, "type", "2");
        company = JsonParser.parseString(post("App/organization/entry", "operate", "company_create", "account", phone,
                "company", "示例科技有限公司", "password", "123456", "sms_code", server.lastCode(phone))).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Runs the tasks queued on the main looper, such as posted clicks and UI updates, before the
     * test goes on.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The order matters here: open the Me tab, let the looper run, then wait for the services
     * entry to become visible, and only after that click it.
     */
    private EnjoyServiceActivity services() {
        MainActivity main = startSignedIn(phone);
        main.findViewById(R.id.btn_my).performClick();
        idle();
        waitFor(() -> main.findViewById(R.id.services).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.services).performClick();
        return next(main, EnjoyServiceActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list's row at the position, laid out. */
    private static View row(Activity screen, int position) {
        // A RecyclerView under the test has no size of its own. It is measured at exactly 320 by
        // 2000 pixels and laid out, so that its layout manager creates the child views.
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 320, list.getTop() + 2000);
        // findViewByPosition returns null for any position that did not fit into the 2000-pixel
        // layout.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Taps the view in the latest dialog whose whole text equals the given text. It throws if the
     * text is not found, because find returns null.
     */
    private static void tapInDialog(String text) {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /**
     * A depth-first search in child order that returns the first TextView whose full text equals
     * the given text, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Records a purchase of amount "1999" adding 20 people to this company. The records row and
     * the refreshed services screen assert both numbers. Its return value is not used by the tests
     * shown.
     */
    private String purchase() {
        return server.addPurchase(company.get("id").getAsString(), company.get("admin").getAsString(), "1999", 20, 1, 10);
    }

    @Test
    public void reviewServicesAndPurchaseRecords() throws Exception {
        EnjoyServiceActivity basic = services();
        // Before any purchase, the company is on the basic version with 10 seats.
        waitFor(() -> "基础版".equals(text(basic, R.id.version)));
        snap(basic, "services");
        assertEquals("/10人", text(basic, R.id.allPerson));
        // The purchase is added after the services screen has loaded, so that screen still shows
        // the basic version.
        purchase();
        basic.findViewById(R.id.buyRecords).performClick();
        BuyRecordActivity records = next(basic, BuyRecordActivity.class);
        View row = row(records, 0);
        assertEquals("新增人数：20人", ((TextView) row.findViewById(R.id.personnum)).getText().toString());
        assertEquals("消费金额：￥1999", ((TextView) row.findViewById(R.id.momeny)).getText().toString());
        snap(records, "buy-records");
        // A newly built services screen loads again and shows the professional version with 20
        // seats.
        EnjoyServiceActivity pro = Robolectric.buildActivity(EnjoyServiceActivity.class).setup().get();
        waitFor(() -> "专业版有效期：".equals(text(pro, R.id.version)));
        assertEquals("/20人", text(pro, R.id.allPerson));
    }

    /**
     * Taps the top bar's right action (save or confirm) and runs the looper so that the result of
     * the tap is applied.
     */
    private static void done(Activity screen) {
        ((TopBarView) screen.findViewById(R.id.title)).mTvRight.performClick();
        idle();
    }

    @Test
    public void setOrdinaryInvoiceDetails() throws Exception {
        InvoiceMessageSetActivity invoices = invoices(services());
        invoices.findViewById(R.id.ordinaryInvoice).performClick();
        OrdinaryInvoiceSetActivity form = next(invoices, OrdinaryInvoiceSetActivity.class);
        ((EditText) form.findViewById(R.id.invoiceHead)).setText("示例科技有限公司");
        ((EditText) form.findViewById(R.id.code)).setText("91520100MA6DL0001X");
        ((EditText) form.findViewById(R.id.name)).setText("王芳");
        ((EditText) form.findViewById(R.id.phone)).setText("13800000000");
        done(form);
        // With the text fields filled in but no address chosen, saving is refused with the toast
        // asking for an address.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.selectAdress).performClick();
        idle();
        snap(ShadowDialog.getLatestDialog(), "invoice-address");
        // The address picker is confirmed unchanged, so the address view takes the picker's
        // initial selection, as asserted below.
        tapInDialog("确定");
        assertEquals("贵州省贵阳市南明区", text(form, R.id.address));
        ((EditText) form.findViewById(R.id.detailAddress)).setText("中华北路1号");
        snap(form, "invoice-ordinary");
        done(form);
        waitFor(form::isFinishing);
        // Hands the finished form's result to the invoice screen. Only after that are the new
        // details awaited there.
        backWithResult(form, invoices);
        waitFor(() -> "纳税人识别码:91520100MA6DL0001X".equals(text(invoices, R.id.text2)));
        assertEquals("发票抬头:示例科技有限公司", text(invoices, R.id.text1));
        snap(invoices, "invoices");
        // Only the ordinary invoice was set, so the VAT slot (empty2) still shows as empty.
        assertEquals(View.VISIBLE, invoices.findViewById(R.id.empty2).getVisibility());
    }

    /** The screen's invoice list, once loaded (its editors open on its entries). */
    private static InvoiceMessageSetActivity invoices(EnjoyServiceActivity services) throws Exception {
        services.findViewById(R.id.messageSet).performClick();
        InvoiceMessageSetActivity invoices = next(services, InvoiceMessageSetActivity.class);
        // The private "invoices" field is read by reflection. Its becoming non-null marks the end
        // of the load, so callers only open the editors on loaded data.
        java.lang.reflect.Field list = InvoiceMessageSetActivity.class.getDeclaredField("invoices");
        list.setAccessible(true);
        waitFor(() -> {
            try {
                return list.get(invoices) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw checked exceptions, so a reflection failure is rethrown
                // as an assertion failure.
                throw new AssertionError(e);
            }
        });
        return invoices;
    }

    /** VAT invoice details: a licence photo picked through the form's image button is uploaded and kept with the details. */
    @Test
    public void setVatInvoiceDetailsWithALicencePhoto() throws Exception {
        // A 64 by 48 JPEG is written to external storage so the photo picker has a real file to
        // offer.
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "licence.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A provider registered for the "media" authority answers every query with one row whose
        // "_data" column is the photo's path. That makes this photo the only image the picker can
        // list. The other operations do nothing.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_data"});
                c.addRow(new Object[]{photo.getPath()});
                return c;
            }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
        EnjoyServiceActivity services = services();
        // Camera and storage permissions are granted before the form opens, so the picker is not
        // held up by a permission prompt.
        Shadows.shadowOf(services.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvoiceMessageSetActivity invoices = invoices(services);
        invoices.findViewById(R.id.vatInvoice).performClick();
        VATInvoiceSetActivity form = next(invoices, VATInvoiceSetActivity.class);
        // ids and values are parallel arrays. Each value is typed into the field at the same
        // index, so both arrays must stay the same length.
        int[] ids = {R.id.companyName, R.id.code, R.id.registAddress, R.id.registphone, R.id.bank, R.id.bankAccount, R.id.name, R.id.phone, R.id.detailAddress};
        String[] values = {"示例科技有限公司", "91520100MA6DL0001X", "中华北路1号", "085100000000", "贵阳银行", "6222000000000000", "王芳", "13800000000", "中华北路1号"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        form.findViewById(R.id.selectAdress).performClick();
        tapInDialog("确定");
        ImageRecyclerview images = (ImageRecyclerview) form.findViewById(R.id.images_layout);
        // The image strip shows its add-photo button (mPicture) before any photo has been chosen.
        assertEquals(View.VISIBLE, images.mPicture.getVisibility());
        images.mPicture.performClick();
        BGAPhotoPickerActivity picker = next(form, BGAPhotoPickerActivity.class);
        // The picker fills its grid asynchronously. Once a selection flag exists, the first and
        // only photo is ticked and submitted.
        waitFor(() -> picker.findViewById(cn.bingoogolapple.photopicker.R.id.iv_item_photo_picker_flag) != null);
        picker.findViewById(cn.bingoogolapple.photopicker.R.id.iv_item_photo_picker_flag).performClick();
        picker.findViewById(cn.bingoogolapple.photopicker.R.id.tv_photo_picker_submit).performClick();
        // Passes the picker's result back to the form, which then uploads the chosen photo.
        returnResult(form, picker);
        // isLocal turning false means that the upload has finished and the photo now carries the
        // server's url.
        waitFor(() -> images.photos.size() == 1 && !images.photos.get(0).isLocal);
        snap(form, "invoice-vat");
        done(form);
        waitFor(form::isFinishing);
        backWithResult(form, invoices);
        waitFor(() -> "单位名称:示例科技有限公司".equals(text(invoices, R.id.text3)));
        // The server's invoice list must store the uploaded url as the invoice's image, which
        // proves the photo was saved together with the details.
        String saved = post("App/Market/entry", "operate", "invoiceList", "uid", company.get("admin").getAsString());
        assertTrue(saved, saved.contains("\"image\":\"" + images.photos.get(0).url + "\""));
    }

    @Test
    public void applyForAnInvoiceOnAPurchase() throws Exception {
        // Invoice details are stored on the server first, so that the selection screen has one
        // entry to pick.
        post("App/Market/entry", "operate", "invoiceSetting", "uid", company.get("admin").getAsString(), "invoice_type", "1",
                "invoice", "示例科技有限公司", "tax_ide_num", "91520100MA6DL0001X");
        purchase();
        EnjoyServiceActivity services = services();
        services.findViewById(R.id.buyRecords).performClick();
        BuyRecordActivity records = next(services, BuyRecordActivity.class);
        // The fee button on the purchase row starts an invoice request for that purchase.
        row(records, 0).findViewById(R.id.fee).performClick();
        SelectTicketActivity select = next(records, SelectTicketActivity.class);
        row(select, 0).performClick();
        snap(select, "invoice-select");
        done(select);
        PromptSuccessActivity ok = next(select, PromptSuccessActivity.class);
        snap(ok, "invoice-applied");
        ((TopBarView) ok.findViewById(R.id.title)).mTvBack.performClick();
        assertTrue(ok.isFinishing() && select.isFinishing());
        // The looper is run on every poll and the row is laid out again each time, so the reloaded
        // record shows the issued mark (alreadyfee) and no longer offers the fee button.
        waitFor(() -> {
            idle();
            View r = row(records, 0);
            return r.findViewById(R.id.alreadyfee).getVisibility() == View.VISIBLE && r.findViewById(R.id.fee).getVisibility() == View.GONE;
        });
    }
}
