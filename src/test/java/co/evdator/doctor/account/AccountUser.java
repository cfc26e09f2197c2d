/*
 * Creates a signed-in doctor for the account tests. It registers the doctor on the given server
 * and marks the id as signed in. It then stores the same record on the device: a user row in the
 * local database, the app-tour preference, and the static Constants fields that screens read. Any
 * signed-in screen can then be opened straight away.
 */
package co.evdator.doctor.account;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.Utils.Constants;
import co.evdator.stubserver.StubServer;

/** A doctor registered on the stand-in and signed in on this device, as sign-in leaves them. */
final class AccountUser {
    private AccountUser() {}

    /**
     * Returns the server-side JSON object, so callers can add fields such as wallet_points that
     * the server will then answer with. The database row is built before that, from the object as
     * it stands here.
     */
    static JsonObject signIn(StubServer server, String id, String mobile) {
        JsonObject u = StartPath.user(server, id, mobile, "Dr. Meera", "Cardiology");
        u.addProperty("cliniczip", "411001");
        u.addProperty("locality", "Pune");
        u.addProperty("gender", "female");
        u.addProperty("profileimage", server.url() + "media/profile" + id + ".png");
        StartPath.signedIn(id);
        Context ctx = RuntimeEnvironment.getApplication();
        Userdata data = new Gson().fromJson(u, Userdata.class);
        new DBHelper(ctx).insertUserdata(data);
        ctx.getSharedPreferences("pref_app_tour", Context.MODE_PRIVATE).edit().putString("pref_app_tour_key", "1").commit();
        // Tests expect these two joined with a space wherever the full name appears, as in the
        // point box and the profile editor.
        Constants.fName = "Dr. Meera";
        Constants.lName = "Rao";
        Constants.USER_TYPE = "Doctor";
        Constants.User_ImgUrl = u.get("profileimage").getAsString();
        Constants.articlesUnlocked = "0";
        Constants.subscriptionValidUpto = "";
        return u;
    }
}
