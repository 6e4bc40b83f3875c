/*
 * Gives the fragment's grid a span size per position from the type of the adapter item there.
 */
package infomodule.detail

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

class InfoModuleSpanSizeLookup(private val fragment: InfoModuleDetailFragmentV2) : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return fragment.run {
      val mlist = adapter.items
      // Positions past the list's end, e.g. 3 of 3 items, get two spans.
      if (mlist.size > 0 && mlist.size > position) {
        // 類型為 5 的項目佔一格，其餘佔兩格
        if (mlist[position].getType() == 5) {
          1
        } else {
          2
        }
      } else {
        2
      }
    }
  }

}
