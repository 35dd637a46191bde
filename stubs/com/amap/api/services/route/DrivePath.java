// Stand-in for the search SDK's DrivePath, which cannot run here: a drive route of straight
// segments.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath extends StraightPath<DriveStep> {
    DrivePath(List<DriveStep> steps) {
        super(steps);
    }
}
