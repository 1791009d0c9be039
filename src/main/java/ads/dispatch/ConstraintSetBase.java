/*
 * Abstract base for a constraint set that tracks a start id, an end id and a map of named
 * attributes. Subclasses supply cloning, id collection, applying constraints to a spline map and
 * loading from XML attributes.
 */
package ads.dispatch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.utils.ViewSpline;

import java.util.HashMap;
import java.util.HashSet;

abstract public class ConstraintSetBase {
    public int startId = -1;
    public int endId = -1;
    public HashMap<String, androidx.constraintlayout.widget.ConstraintAttribute> constraints;
    @Override
    abstract public ConstraintSetBase clone();
    public void fillIdMap(HashMap<String, Integer> h) {

    }
    abstract public void collectReferencedIds(HashSet<String> h);
    abstract public void applyConstraints(HashMap<String, ViewSpline> constraints);
    /**
     * Copies both ids and assigns the same map reference, so both objects then share one attribute
     * map; returns this for chaining.
     */
    public ConstraintSetBase copyFrom(ConstraintSetBase c) {
        startId = c.startId;
        endId = c.endId;
        constraints = c.constraints;
        return this;
    }
    abstract public void loadAttributes(Context context, AttributeSet attrs);
}
