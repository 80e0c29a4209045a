// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): skeleton setup data, here with no slots.
package com.esotericsoftware.spine;

public class SkeletonData {
}
