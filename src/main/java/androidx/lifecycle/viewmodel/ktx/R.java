package androidx.lifecycle.viewmodel.ktx;

public final class R
{
	private R() {}

	public final static class id
	{
		private id() {}

		public final static int view_tree_view_model_store_owner = 2131363968;
	}
}
