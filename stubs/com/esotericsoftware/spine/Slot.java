// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): a skeleton slot holding one attachment.
package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.Attachment;

public class Slot {
	private final SlotData data;
	private Attachment attachment;

	public Slot(SlotData data) {
		this.data = data;
	}

	public SlotData getData() {
		return data;
	}

	public Attachment getAttachment() {
		// Always null here, as nothing sets an attachment.
		return attachment;
	}
}
