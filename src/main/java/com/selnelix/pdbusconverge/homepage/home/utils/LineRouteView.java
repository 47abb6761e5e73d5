package com.selnelix.pdbusconverge.homepage.home.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selnelix.pdbusconverge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one line plainly: the route as a polyline through its points (lon/lat scaled to the
 * view), the stops as small circles and the vehicles as larger red marks.
 */
public class LineRouteView extends View {

    private List<double[]> route = new ArrayList<>();   //路线点 {经度, 纬度}
    private List<String> routeNames = new ArrayList<>();    //每个路线点的站名
    private List<String> stops = new ArrayList<>();  //站点名
    private List<double[]> cars = new ArrayList<>();    //车辆 {经度, 纬度}
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Set at the start of each onDraw: where the route's lowest lon/lat lands, and pixels per degree
    private double minLon, minLat, scale;
    private float left, bottom;

    public LineRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoute(List<double[]> points, List<String> names) {
        route = points;
        routeNames = names;
        invalidate();
    }

    public void setStops(List<String> names) {
        stops = names;
        invalidate();
    }

    public void setCars(List<double[]> points) {
        cars = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing can be placed until the route gives the scale
        if (route.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 16 * density;
        minLon = route.get(0)[0];
        minLat = route.get(0)[1];
        double maxLon = minLon, maxLat = minLat;
        for (double[] p : route) {
            minLon = Math.min(minLon, p[0]);
            maxLon = Math.max(maxLon, p[0]);
            minLat = Math.min(minLat, p[1]);
            maxLat = Math.max(maxLat, p[1]);
        }
        // One scale for both axes keeps the route's shape; the route is centred
        scale = Math.min((getWidth() - 2 * pad) / Math.max(maxLon - minLon, 1e-9),
                (getHeight() - 2 * pad) / Math.max(maxLat - minLat, 1e-9));
        left = (float) (pad + (getWidth() - 2 * pad - (maxLon - minLon) * scale) / 2);
        bottom = (float) (getHeight() - pad - (getHeight() - 2 * pad - (maxLat - minLat) * scale) / 2);

        Path path = new Path();
        for (int i = 0; i < route.size(); i++) {
            if (i == 0) {
                path.moveTo(x(route.get(i)), y(route.get(i)));
            } else {
                path.lineTo(x(route.get(i)), y(route.get(i)));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.blue_dark));
        canvas.drawPath(path, paint);

        // getLine's stops carry no coordinates: each stop is drawn at the route point of the same
        // station name, and a stop with no such point is left out
        for (String name : stops) {
            int i = routeNames.indexOf(name);
            if (i < 0) {
                continue;
            }
            float x = x(route.get(i));
            float y = y(route.get(i));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 4 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.blue_dark));
            canvas.drawCircle(x, y, 4 * density, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E53935"));
        for (double[] car : cars) {
            canvas.drawCircle(x(car), y(car), 8 * density, paint);
        }
    }

    private float x(double[] point) {
        return (float) (left + (point[0] - minLon) * scale);
    }

    private float y(double[] point) {
        return (float) (bottom - (point[1] - minLat) * scale);
    }
}
