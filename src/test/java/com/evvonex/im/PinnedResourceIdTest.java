/*
 * Checks that each resource id written as a raw number in the app's code still names a mipmap
 * whose image decodes. A resource build that assigns different ids to these images shows up here
 * as a failure.
 */
package com.evvonex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource ids that the code writes as numbers ("res:///2130903091", 2130904044L ...) name images. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdTest {

    @Test
    public void numericIdsInTheCodeNameDecodableImages() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (int id : new int[] {2130903079, 2130903091, 2130904000, 2130904002, 2130904044}) {
            assertEquals("mipmap", resources.getResourceTypeName(id));
            // decodeResource returns null when the resource's data cannot be decoded as an image.
            assertNotNull(BitmapFactory.decodeResource(resources, id));
        }
    }
}
