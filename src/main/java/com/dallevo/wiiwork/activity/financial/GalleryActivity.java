/*
 * Extends the full-screen viewer with a delete menu entry. It overrides finish so that every exit
 * carries the list back.
 */
package com.dallevo.wiiwork.activity.financial;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The picked pictures (extra "IMAGES") full screen, where the shown one can be deleted. Leaving the
 * screen returns RESULT_OK with the remaining pictures in "IMAGES".
 */
public class GalleryActivity extends GalleryShowActivity {

    private static final int DELETE = 1;

    @Override
    protected String imagesExtra() {
        return "IMAGES";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, DELETE, Menu.NONE, "删除");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The emptiness guard keeps remove from running on an empty list.
        if (item.getItemId() == DELETE && !images.isEmpty()) {
            images.remove(pager.getCurrentItem());
            // This works because the pager adapter reports POSITION_NONE, so every page is rebuilt
            // after the removal.
            pager.getAdapter().notifyDataSetChanged();
            // Deleting the last picture closes the screen, which returns an empty list.
            if (images.isEmpty()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("IMAGES", images);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
