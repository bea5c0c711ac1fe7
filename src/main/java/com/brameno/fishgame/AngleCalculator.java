package com.brameno.fishgame;

/** 逐度搜索，求从第一点指向第二点的角度*/

public final class AngleCalculator {

    /**
     * Degrees a such that (x1 + d·sin a, y1 + d·cos a) reaches the second point, where d is their
     * distance. Each whole degree in the target's quadrant is tried, and the first within d/100 on
     * both axes wins. A miss returns the quadrant end plus one: 91, 181, 271 or 361. Equal points
     * give 0; straight above gives 180 and level to the left gives 270.
     * Example: (0,0) to (10,10) gives d ≈ 14.14 and 45.
     */
    public static int angleBetween(int x1, int y1, int x2, int y2)
    {
        int result = 0;
        double dy = (double)Math.max(y1, y2) - (double)Math.min(y1, y2);
        double dx = (double)Math.max(x1, x2) - (double)Math.min(x1, x2);
        double distance = Math.sqrt(dy * dy + dx * dx);
        double tolerance = distance / 100D;
        if(x2 >= x1 && y2 >= y1)
        {
            int angle = 0;
            while((x1 + Math.sin(Math.toRadians(angle)) * distance<x2-tolerance || x1 + Math.sin(Math.toRadians(angle)) * distance>x2+tolerance
                    || y1 + Math.cos(Math.toRadians(angle)) * distance<y2-tolerance || y1 + Math.cos(Math.toRadians(angle)) * distance>y2+tolerance) && ++angle <= 90);
            result = angle;
        } else
        if(x2 >= x1 && y2 < y1)
        {
            int angle = 90;
            while((x1 + Math.sin(Math.toRadians(angle)) * distance<x2-tolerance || x1 + Math.sin(Math.toRadians(angle)) * distance>x2+tolerance
                    || y1 + Math.cos(Math.toRadians(angle)) * distance<y2-tolerance || y1 + Math.cos(Math.toRadians(angle)) * distance>y2+tolerance) && ++angle <= 180);
            result = angle;
        } else
        if(x2 < x1 && y2 < y1)
        {
            int angle = 180;
            while((x1 + Math.sin(Math.toRadians(angle)) * distance<x2-tolerance || x1 + Math.sin(Math.toRadians(angle)) * distance>x2+tolerance
            		|| y1 + Math.cos(Math.toRadians(angle)) * distance<y2-tolerance || y1 + Math.cos(Math.toRadians(angle)) * distance>y2+tolerance) && ++angle <= 270);
            result = angle;
        } else
        if(x2 < x1 && y2 >= y1)
        {
            int angle = 270;
            while((x1 + Math.sin(Math.toRadians(angle)) * distance<x2-tolerance || x1 + Math.sin(Math.toRadians(angle)) * distance>x2+tolerance
                    || y1 + Math.cos(Math.toRadians(angle)) * distance<y2-tolerance || y1 + Math.cos(Math.toRadians(angle)) * distance>y2+tolerance) && ++angle <= 360);
            result = angle;
        }
        return result;
    }


}
