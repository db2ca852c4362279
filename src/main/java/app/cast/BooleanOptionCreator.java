/*
 * Rebuilds a BooleanOption from a Parcel by walking the safe-parcel object's field headers up to
 * its end offset, keeping field 2 and skipping every other id.
 */
package app.cast;

import android.os.Parcel;

public final class BooleanOptionCreator implements android.os.Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = safeparcel.ParcelReader.validateObjectHeader(parcel);
		// Stays false when field 2 is missing, so an object with no fields yields
		// BooleanOption(false).
		boolean booleanValue = false;
		while (parcel.dataPosition() < end) {
			int header = safeparcel.ParcelReader.readHeader(parcel);
	        int fieldId = safeparcel.ParcelReader.getFieldId(header);
	        // Unknown ids are skipped rather than rejected, so extra fields do not stop parsing.
	        if (fieldId != 2) {
	        	safeparcel.ParcelReader.skipField(parcel, header);
	        } else {
	            booleanValue = safeparcel.ParcelReader.readBoolean(parcel, header);
	        }
		}
		safeparcel.ParcelReader.ensureAtEnd(parcel, end);
		return new BooleanOption(booleanValue);
	}

	@Override
	public final Object[] newArray(int i) {
		return new BooleanOption[i];
	}
}
