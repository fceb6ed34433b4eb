/*
 * Shows process templates in a grid and records the user's choice in a shared ProcessEntity.
 * Position 0 is a full-width custom-template header, and every other position is a template tile.
 * Both bind paths keep the templates list single-select: a tap marks the tapped entry, clears all
 * others and redraws. Choosing the header sets the process type to "1"; choosing a tile sets type
 * "0" and copies that template's process type and form items into the entity. The header's
 * right-hand button and a tile's set button start follow-up screens through the host activity,
 * with request codes 100 and 101.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.process.CustomFormActivity;
import com.dallevo.wiiwork.activity.process.SetSelectActivity;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.bean.ProcessTemplate;
import com.dallevo.wiiwork.widget.AliTextview;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class ProcessGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Element 0 doubles as the header's data: bindType1 reads its check state, and getItemCount
     * counts it as a row.
     */
    private List<ProcessTemplate> templates;
    private Context mContext;
    private Activity activity;
    /**
     * Mutated in place by every selection click and passed along as the PROCESS extra, so whoever
     * supplied it sees each change through its own reference.
     */
    private ProcessEntity process;

    /**
     * Tile backgrounds. bindType2 picks one at random on each bind, so a tile's colour can change
     * whenever it is rebound, including after every selection.
     */
    private int[] bg = new int[]{R.drawable.square_fen, R.drawable.square_green, R.drawable.square_green_bule,
            R.drawable.square_orange};

    /**
     * View types for the header and for template tiles; onCreateViewHolder and the span lookup
     * both switch on them.
     */
    public static final int TYPE_1 = 0xFF01;
    public static final int TYPE_2 = 0xFF02;


    public ProcessGridAdapter(Context mContext, List<ProcessTemplate> templates, ProcessEntity process, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        this.templates = templates;
        this.process = process;

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position. Example: with five templates, the types are TYPE_1
        // and then TYPE_2 four times.
        switch (position) {
            case 0:
                return TYPE_1;
            default:
                return TYPE_2;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder currentHolder = null;
        switch (viewType) {
            case TYPE_1:
                currentHolder = new ViewHolder1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_custom_template, viewGroup, false));
                break;
            case TYPE_2:
                currentHolder = new ViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_process_item, viewGroup, false));
                break;
            // getItemViewType yields only TYPE_1 or TYPE_2, so this adapter does not reach this
            // branch.
            default:
                Log.d("error", "viewholder is null");
        }
        return currentHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Dispatch goes by holder class rather than by view type; a holder of neither class is
        // left unbound.
        if (viewHolder instanceof ViewHolder1) {
            bindType1((ViewHolder1) viewHolder, position);
        } else if (viewHolder instanceof ViewHolder2) {
            bindType2((ViewHolder2) viewHolder, position);
        }
    }

    /**
     * 设置选中
     *
     * @param holder
     * @param position
     */
    private void bindType1(final ViewHolder1 holder, final int position) {
        // When the header is selected, the plain label gives way to the check mark and the
        // right-hand button; otherwise the reverse.
        if (templates.get(position).getCheckStates()) {
            holder.tv_custom.setVisibility(View.GONE);
            holder.gou.setVisibility(View.VISIBLE);
            holder.tv_custom_right.setVisibility(View.VISIBLE);
        } else {
            holder.tv_custom.setVisibility(View.VISIBLE);
            holder.gou.setVisibility(View.GONE);
            holder.tv_custom_right.setVisibility(View.GONE);
        }

        holder.tv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting is not a toggle: tapping an already selected header keeps it selected,
                // while every other template is cleared.
                for (int i = 0; i < templates.size(); i++) {
                    if (i == position) {
                        if (!templates.get(i).getCheckStates()) {
                            templates.get(i).setCheckStates(true);
                        }
                    } else {
                        templates.get(i).setCheckStates(false);
                    }
                }
                notifyDataSetChanged();
                process.setType("1");
            }
        });


        // The header's second label behaves exactly like tv_custom.
        holder.custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < templates.size(); i++) {
                    if (i == position) {
                        if (!templates.get(i).getCheckStates()) {
                            templates.get(i).setCheckStates(true);
                        }
                    } else {
                        templates.get(i).setCheckStates(false);
                    }
                }
                notifyDataSetChanged();
                process.setType("1");
            }
        });


        holder.tv_custom_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is set to "1" before the entity goes into the intent, so the launched
                // screen receives it with that type.
                Intent intent = new Intent(mContext, CustomFormActivity.class);
                process.setType("1");
                intent.putExtra("PROCESS", process);
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 启动其他界面投审批类型选中针对选择的类型
     *
     * @param holder
     * @param position
     */
    private void bindType2(ViewHolder2 holder, final int position) {
        Random rand = new Random();
        // nextInt(bg.length) gives 0 to 3, an index into the four backgrounds.
        int i = rand.nextInt(bg.length);
        holder.img.setBackgroundResource(bg[i]);
        // A selected tile shows its check mark and the set-options button.
        if (templates.get(position).getCheckStates()) {
            holder.gou.setVisibility(View.VISIBLE);
            holder.set.setVisibility(View.VISIBLE);
        } else {
            holder.gou.setVisibility(View.GONE);
            holder.set.setVisibility(View.GONE);
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same single-select pass as the header's, keyed on this tile's
                // position; tapping a selected tile keeps it selected.
                for (int i = 0; i < templates.size(); i++) {
                    if (i == position) {
                        if (!templates.get(i).getCheckStates()) {
                            templates.get(i).setCheckStates(true);
                        }
                    } else {
                        templates.get(i).setCheckStates(false);
                    }
                }
                notifyDataSetChanged();
                // The entity switches to type "0" and takes this template's process type and form
                // items, replacing whatever an earlier selection left there.
                process.setType("0");
                process.setProcess_type(templates.get(position).getProcess_type());
                process.setFormitems(templates.get(position).getFormitems());
            }
        });
        holder.img.setText(templates.get(position).getIcon());
        holder.modlename.setText(templates.get(position).getName());
        holder.set.setText("设置选项");
        holder.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetSelectActivity.class);
                intent.setAction("Create");
                // The entity is filled the same way as on a tile tap before launching. The options
                // screen therefore gets a matching PROCESS extra, along with the template itself.
                process.setType("0");
                process.setProcess_type(templates.get(position).getProcess_type());
                process.setFormitems(templates.get(position).getFormitems());
                intent.putExtra("PROCESS", process);
                intent.putExtra("ProcessTemplate", (Serializable) templates.get(position));
                activity.startActivityForResult(intent, 101);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every template, header slot included, so an empty list shows no header either.
        return templates.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are only installed when the RecyclerView already has a GridLayoutManager at
        // attach time; with any other manager, the header gets no special width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        case TYPE_1:
                            // the custom-template header spans the whole row
                            return gridManager.getSpanCount();
                    }
                    // Each tile takes one span. Example: with a span count of 3, the header fills
                    // a row and tiles sit three per row beneath it.
                    return 1;
                }
            });
        }
    }

    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public TextView gou, set, modlename;
        public AliTextview img;

        public ViewHolder2(View view) {
            super(view);
            gou = (TextView) view.findViewById(R.id.gou);
            set = (TextView) view.findViewById(R.id.set);
            modlename = (TextView) view.findViewById(R.id.modlename);
            img = (AliTextview) view.findViewById(R.id.img);

        }
    }

    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public LinearLayout custom_layout;
        public TextView custom, tv_custom_left, tv_custom, gou, tv_custom_right;

        public ViewHolder1(View view) {
            super(view);
            custom_layout = (LinearLayout) view.findViewById(R.id.custom_layout);
            custom = (TextView) view.findViewById(R.id.custom);
            tv_custom_left = (TextView) view.findViewById(R.id.tv_custom_left);
            tv_custom = (TextView) view.findViewById(R.id.tv_custom);
            gou = (TextView) view.findViewById(R.id.gou);
            tv_custom_right = (TextView) view.findViewById(R.id.tv_custom_right);
        }
    }
}
