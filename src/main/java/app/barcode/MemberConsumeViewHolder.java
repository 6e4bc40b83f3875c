package app.barcode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.ui.BrivanorConsumeView;

import app.wallet.ui.IdResources;

public final class MemberConsumeViewHolder extends RecyclerView.ViewHolder {

		public final BrivanorConsumeView consumeView;

		public MemberConsumeViewHolder(View itemView) {
			super(itemView);
			// The item layout must contain a BrivanorConsumeView with this id, or the cast
			// fails.
			consumeView = (BrivanorConsumeView) itemView.findViewById(IdResources.brivanor_custom_consume);
		}
	}
