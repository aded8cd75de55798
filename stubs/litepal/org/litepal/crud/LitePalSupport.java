// Stand-in for LitePal's LitePalSupport (org.litepal.crud): base class of stored models.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
