// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): something a slot shows.
package com.esotericsoftware.spine.attachments;

public abstract class Attachment {
}
