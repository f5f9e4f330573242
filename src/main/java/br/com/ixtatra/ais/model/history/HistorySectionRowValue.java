/*
 * Holds one cell's text in a history row, stored under its row's id, and returns it reformatted
 * through DateUtil's date-only parser and formatter when the column type is date.
 */
package br.com.ixtatra.ais.model.history;

import br.com.ixtatra.ais.common.DateUtil;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.ParseException;
import java.util.Date;

public class HistorySectionRowValue extends BaseModel {

    transient long id;

    HistorySectionRow row;

    String value;


    public String getValue(String type) {

        // The match on "date" ignores case; a null or other type returns the stored text
        // unchanged.
        if (type != null) {
            if (type.equalsIgnoreCase("date")) {
                Date date = null;
                // On a ParseException or a NullPointerException from either call, control falls
                // through and returns the raw value.
                try {
                    date = DateUtil.getDateOnlyParser().parse(value);
                    return DateUtil.getDateOnlyFormatter().format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (NullPointerException e){
                }
            }
        }

        return value;
    }
}
