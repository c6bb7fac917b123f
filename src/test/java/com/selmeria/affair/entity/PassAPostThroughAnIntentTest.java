/*
 * Round-trips two entities shaped as the server sends them through an Intent extra and a Parcel,
 * and expects equal objects back. Each entity's JSON is either built from its declared fields or
 * written out, then turned into the entity by Gson. The whole Intent is then written to a Parcel
 * and read back from it.
 */
package com.selmeria.affair.entity;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A post or a duty as the server hands it over, put into an Intent extra and read back, the way
 * one screen hands it to another.
 */
@RunWith(RobolectricTestRunner.class)
public class PassAPostThroughAnIntentTest {

    @Test
    public void aRelatedPostComesBackAsItWent() {
        JsonObject post = filled(FinalRelatePost.class);
        // filled leaves out object fields, so the nested post is added here by hand, one level
        // deep.
        post.add("finalRelatePost", filled(FinalRelatePost.class));
        FinalRelatePost sent = new Gson().fromJson(post, FinalRelatePost.class);

        // The object read back is a new instance made from the parcel, so the comparison rests on
        // the type's equals.
        assertEquals(sent, throughAnIntent(sent));
    }

    @Test
    public void aChangedDutyComesBackAsItWent() {
        PostDutyDTO sent = new Gson().fromJson("{\"dutyContent\":\"巡查辖区\",\"dutyId\":\"d-1\",\"status\":2,"
                + "\"oldPostDutySetDTO\":{\"dutyContent\":\"巡查街道\",\"dutyId\":\"d-0\",\"status\":1}}", PostDutyDTO.class);

        assertEquals(sent, throughAnIntent(sent));
    }

    /**
     * Every String field gets its own name as its value, so a field named remark becomes
     * "remark":"remark"; List fields get empty arrays; all other fields are left out and keep
     * Gson's defaults.
     */
    private static JsonObject filled(Class<?> type) {
        JsonObject json = new JsonObject();
        for (Field field : type.getDeclaredFields()) {
            if (field.getType() == String.class) {
                json.addProperty(field.getName(), field.getName());
            } else if (List.class.isAssignableFrom(field.getType())) {
                json.add(field.getName(), new JsonArray());
            }
        }
        return json;
    }

    private static <T extends android.os.Parcelable> T throughAnIntent(T sent) {
        Intent intent = new Intent().putExtra("item", sent);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the beginning of what was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read out of it.
        parcel.recycle();
        // Without the entity's class loader, the extra's Parcelable class may not be found when
        // the bundle is unparcelled on read.
        copy.setExtrasClassLoader(sent.getClass().getClassLoader());
        return copy.getParcelableExtra("item");
    }
}
