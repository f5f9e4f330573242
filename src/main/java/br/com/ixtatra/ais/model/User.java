/*
 * Holds a user's account data as a DBFlow row in the `User` table. Gson fills it from JSON, where
 * @SerializedName maps keys such as access_token onto fields. setCredentials stores the login and
 * password, and hasFollowUpCare counts FollowUpCare rows whose userID equals this id.
 */
package br.com.ixtatra.ais.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class User extends BaseModel {
    public long id;

    String login;

    @SerializedName("full_name")
    String fullName;

    String password;

    @SerializedName("access_token")
    String accessToken;

    @SerializedName("expires_in")
    String expiresIn;

    public Date lastLogin;

    public boolean hasFollowUpCare() {
        //noinspection ConstantConditions
        return SQLite.selectCountOf().from(FollowUpCare.class).where(FollowUpCare_Table.userID.eq(this.id)).count() > 0;
    }

    /**
     * Package-private, so code in this package, such as User_Table.newInstance, can create empty
     * instances.
     */
    User(){}

    public void setCredentials(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public boolean hasAccessToken() {
        // Both a null token and an empty string count as having no token.
        return accessToken != null && !accessToken.isEmpty();
    }

    public String getLogin() {
        return login;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPassword() {
        return password;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
