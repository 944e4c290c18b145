/*
 * List adapter that shows each ConnectionConfig as a row with an icon, a name and host:port. Each
 * bind reads the activity's currentGatewayId and selectedIndex to mark the active gateway and the
 * selected row. Rows are recycled through a ServerViewHolder kept as the view's tag. setItems only
 * swaps the backing list, so the list redraws only after notifyDataSetChanged.
 */
package bellevo.griever.app.itouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.model.ConnectionConfig;

class ServerListAdapter
  extends BaseAdapter
{
  final SysSettingActivity activity;
  private List items;
  private LayoutInflater inflater;
  
  public ServerListAdapter(SysSettingActivity paramSysSettingActivity, Context paramContext, List paramList)
  {
    this.activity = paramSysSettingActivity;
    this.items = paramList;
    this.inflater = LayoutInflater.from(paramContext);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // The item id is the position itself, not the config's id.
    return paramInt;
  }
  
  @Override
  public View getView(int position, View paramView, ViewGroup paramViewGroup)
  {
    Bitmap localBitmap1 = null;
    ServerViewHolder localServerViewHolder2;
    // A new row is inflated, its views looked up and sized once, and its holder stored as the tag;
    // a recycled row reuses that holder and skips findViewById.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.list_pc09s_param_row, null);
      ServerViewHolder localServerViewHolder1 = new ServerViewHolder(this);
      localServerViewHolder1.icon = ((ImageView)paramView.findViewById(R.id.Icon_IV));
      ScreenScale.applySize(20, 20, localServerViewHolder1.icon);
      localServerViewHolder1.name = ((TextView)paramView.findViewById(R.id.Name_TV));
      localServerViewHolder1.name.setTextSize(ScreenScale.textSize);
      localServerViewHolder1.address = ((TextView)paramView.findViewById(R.id.IP_TV));
      // Address text is the name's size less 3 units scaled through ScreenScale.
      localServerViewHolder1.address.setTextSize(ScreenScale.textSize - ScreenScale.scaledFloat(3));
      paramView.setTag(localServerViewHolder1);
      localServerViewHolder2 = localServerViewHolder1;
    }
    else
    {
      localServerViewHolder2 = (ServerViewHolder)paramView.getTag();
    }
    ConnectionConfig localConnectionConfig = (ConnectionConfig)this.items.get(position);
    ImageView localImageView = localServerViewHolder2.icon;
    // Icon, text, selection state and background are set on every bind, in both branches, because
    // a recycled row may still show the previous row's values.
    boolean selected = false;
    // Only the entry whose id equals currentGatewayId gets the icon; the null bitmap clears icons
    // left in recycled rows.
    if (this.activity.currentGatewayId == localConnectionConfig.id) {
      localBitmap1 = this.activity.editSelectedBitmap;
    }
    localImageView.setImageBitmap(localBitmap1);
    TextView localTextView1 = localServerViewHolder2.address;
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(localConnectionConfig.host)).append(":");
    int i = localConnectionConfig.port;
    localTextView1.setText(localStringBuilder.append(i).toString());
    localServerViewHolder2.name.setText(localConnectionConfig.deviceName);
    if (this.activity.selectedIndex == position) {
      selected = true;
    }
    localServerViewHolder2.address.setSelected(selected);
    localServerViewHolder2.name.setSelected(selected);
    // The selected row gets the fixed colour below; any other row gets 0, which clears a highlight
    // left from recycling.
    int j = 0;
    if (selected)
    {
      j = -7829368;
    }
    paramView.setBackgroundColor(j);
    return paramView;
  }
  
  public void setItems(List paramList)
  {
    this.items = paramList;
  }
}
