/*
 * Rebuilds an IntOption by walking the safe-parcel object's field headers up to its end offset,
 * reading field 2 and skipping every other id.
 */
package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntOptionCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = safeparcel.ParcelReader.validateObjectHeader(parcel);
		// Stays 0 when field 2 is missing, so an object with no fields yields IntOption(0).
		int intValue = 0;
		while (parcel.dataPosition() < end) {
			int header = safeparcel.ParcelReader.readHeader(parcel);
	        int fieldId = safeparcel.ParcelReader.getFieldId(header);
	        if (fieldId != 2) {
	        	safeparcel.ParcelReader.skipField(parcel, header);
	        } else {
	            intValue = safeparcel.ParcelReader.readInt(parcel, header);
	        }
		}
		safeparcel.ParcelReader.ensureAtEnd(parcel, end);
		return new IntOption(intValue);
	}

	@Override
	public final Object[] newArray(int i) {
		return new IntOption[i];
	}
}
