/*
 * Describes one selectable option as an immutable value: an id, a title, a drawable int and a
 * total string. title and total must be non-null.
 */
package app.model.data;

import app.office.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OptionData {
    public final int id;
    public final String title;
    public final int drawableItem;
    public final String total;

    public OptionData(int id,  String title, int drawables,  String total) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(total, "total");
        this.id =id;
        this.title =title;
        this.drawableItem =drawables;
        this.total =total;
    }

    public int hashCode() {
        // Folds the fields left to right with 31. For example, id 1, title "a", drawable 0 and
        // total "b" give ((1*31+97)*31+0)*31+98 = 123106.
        int result =this.id*31;
        result =(result +this.title.hashCode())*31;
        result =(result +this.drawableItem)*31;
        return result +this.total.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this ==other) {
            return true;
        } else if(!(other instanceof OptionData)) {
            return false;
        } else {
            OptionData that=(OptionData)other;
            // The ints are compared with != and the strings with areEqual, returning false at the
            // first difference.
            return this.id!=that.id ? false
             :( !Intrinsics.areEqual(title, that.title)?false
             :( this.drawableItem!=that.drawableItem)?false
             :( Intrinsics.areEqual(this.total, that.total)));
        }
    }
    
    
    public String toString() {
        return CommonUtils.newStringBuilder("OptionData(id=").append(this.id)
         .append(", title=")
         .append(this.title).append( ", drawableItem=")
         .append(this.drawableItem).append( ", total=")
         .append(this.total).append(')').toString(
        );
    }
}
