#!/usr/bin/env python3
"""Generate placeholder drawables (plain shapes, optional bitmap-font label).

Writes src/main/res/drawable-nodpi/<name>.png. Pixel size = on-screen size on the
1024x768 design screen (the app scales bitmaps itself). Deterministic; no PIL.
"""
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'drawable-nodpi')

# 5x7 font: char + 7 rows, each row a 5-bit value in base 32 (MSB = left pixel).
FONT = {s[0]: [int(c, 32) for c in s[1:]] for s in (
    'AEHHVHHH BUHHUHHU CEHGGGHE DUHHHHHU EVGGUGGV FVGGUGGG GEHGNHHF HHHHVHHH IE44444E '
    'J72222IC KHIKOKIH LGGGGGGV MHRLLHHH NHHPLJHH OEHHHHHE PUHHUGGG QEHHHLID RUHHUKIH '
    'SFGGE11U TV444444 UHHHHHHE VHHHHHA4 WHHHLLLA XHHA4AHH YHHA4444 ZV1248GV 0EHJLPHE '
    '14C4444E 2EH1248V 3V2421HE 426AIV22 5VGU11HE 668GUHHE 7V124888 8EHHEHHE 9EHHF12C '
    '%OP248J3 >8421248 <248G842 .00000CC -000V000 ?EH12404').split()}
FONT[' '] = [0] * 7

BLUE, ORANGE, GRAY = 0x2F6FD0, 0xFF9800, 0x8A8A8A   # normal / selected / gray
GREEN, RED, TEAL, PURPLE, AMBER = 0x25803F, 0xC62828, 0x1E9E8A, 0x7B4FC4, 0xE0A020
PANEL, PLATE, LIGHT, SLATE = 0x26303F, 0x3A4556, 0xD8DCE2, 0x5A6B80
C = -1  # radius value meaning "circle / pill"


def rgb(c):
    return (c >> 16) & 255, (c >> 8) & 255, c & 255


def lum(c):
    f = lambda v: v / 12.92 if v <= 0.03928 else ((v + 0.055) / 1.055) ** 2.4
    r, g, b = (f(v / 255) for v in rgb(c))
    return 0.2126 * r + 0.7152 * g + 0.0722 * b


def ink(c):  # white or black, whichever contrasts more with fill c
    L = lum(c)
    return 0xFFFFFF if 1.05 / (L + 0.05) >= (L + 0.05) / 0.05 else 0x101010


def png(path, w, h, rows):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\0' + bytes(r) for r in rows)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def make(name, w, h, fill, r=None, text='', box=None, cap=6):
    """One filled (rounded) rectangle, circle or pill, plus an optional centred label.
    '|' in text splits lines."""
    x0, y0, x1, y1 = box or (0, 0, w, h)
    bw, bh = x1 - x0, y1 - y0
    r = min(bw, bh) / 2 if r == C else (min(bw, bh) // 6 if r is None else r)
    px = bytes(rgb(fill)) + b'\xff'
    rows = []
    for y in range(h):
        row = bytearray(4 * w)
        cy = y + 0.5
        if y0 <= cy <= y1:
            d = max(y0 + r - cy, cy - (y1 - r), 0)
            if d <= r:
                half = (r * r - d * d) ** 0.5
                a = max(x0, int(x0 + r - half + 0.5))
                b = min(x1, int(x1 - r + half + 0.5))
                if b > a:
                    row[4 * a:4 * b] = px * (b - a)
        rows.append(row)
    if text:
        lines = text.split('|')
        tw, th = max(len(l) for l in lines) * 6 - 1, len(lines) * 9 - 2
        if r * 2 >= min(bw, bh):  # circle/pill: the text box corners must stay inside
            s = int((min(bw, bh) - 4) / (tw * tw + th * th) ** 0.5)
        else:
            s = min(int(bw * 0.9) // tw, int(bh * 0.9) // th)
        s = max(1, min(cap, s))
        tc = bytes(rgb(ink(fill))) + b'\xff'
        ty = y0 + (bh - th * s) // 2
        for li, line in enumerate(lines):
            tx = x0 + (bw - (len(line) * 6 - 1) * s) // 2
            for ci, ch in enumerate(line):
                for gy, bits in enumerate(FONT[ch]):
                    for gx in range(5):
                        if bits >> (4 - gx) & 1:
                            for yy in range(s):
                                row = rows[ty + (li * 9 + gy) * s + yy]
                                xs = tx + (ci * 6 + gx) * s
                                row[4 * xs:4 * (xs + s)] = tc * s
    png(os.path.join(OUT, name + '.png'), w, h, rows)


def main():
    os.makedirs(OUT, exist_ok=True)
    # Full-screen and panel backgrounds (stretched FIT_XY by the app).
    for n, w, h, c, r in (('main_bg', 1024, 768, 0x1B2533, 0), ('home_bg', 1024, 768, 0x14203A, 0),
                          ('menu_bg', 150, 768, 0x202A38, 0), ('setting_bg', 400, 400, 0x2A3648, 12),
                          ('setting_top', 480, 32, 0x1F4E9A, 8), ('select_icon_bg', 500, 630, PANEL, 14),
                          ('content_bg', 580, 200, 0x324055, 12), ('alert_bg', 402, 246, 0x2B3445, 14),
                          ('ok_p_bg', 176, 505, LIGHT, 14), ('ok_l_bg', 651, 176, LIGHT, 14),
                          ('ok_l_bg_large', 651, 194, LIGHT, 14), ('dvd_bottom_bg', 684, 78, PLATE, 16),
                          ('num_bottom_bg', 328, 330, PLATE, 20), ('two_bottom_bg', 95, 193, PLATE, C),
                          ('oval_bottom_bg', 98, 98, PLATE, C), ('oval_big_bottom_bg', 350, 350, PLATE, C),
                          ('system_setting', 220, 220, BLUE, 24), ('button_setting', 220, 220, 0x187A6B, 24),
                          # plain button / field backgrounds: the app draws its own text on these
                          ('blue_btn', 90, 75, BLUE, 10), ('alert_btn', 150, 50, BLUE, 10),
                          ('y_btn', 70, 48, GREEN, 10), ('all_on_off_btn', 145, 37, 0xFFD27F, C),
                          ('scenario_btn', 160, 150, 0x5B3F8C, 14), ('light_btn', 160, 150, 0x8C6A1E, 14),
                          ('curtain_btn', 160, 150, 0x1E6E5A, 14), ('power_btn', 160, 150, 0x8C2E2E, 14),
                          ('spn_bg_default', 170, 32, 0xE6E6E6, 6),
                          ('tab_normal', 61, 27, BLUE, 6), ('tab_selected', 61, 27, ORANGE, 6),
                          ('edit_selected', 20, 20, ORANGE, C)):
        make(n, w, h, c, r)
    make('blue_line', 866, 28, 0x3D8BFF, 0, box=(0, 12, 866, 16))
    # Buttons and icons that carry their own word.
    for n, w, h, c, r, t in (('logo', 351, 111, BLUE, 18, 'LOGO'), ('small_logo', 150, 48, BLUE, 10, 'LOGO'),
                             ('menu_control', 30, 96, BLUE, 8, '>'), ('place_icon', 105, 66, TEAL, 10, 'PLACE'),
                             ('ok_btn', 65, 65, GREEN, C, 'OK'), ('on_btn', 76, 76, GREEN, C, 'ON'),
                             ('off_btn', 76, 76, RED, C, 'OFF'), ('curtain_open_btn', 76, 76, TEAL, C, 'OPEN'),
                             ('curtain_close_btn', 76, 76, TEAL, C, 'CLOSE'), ('curtain_stop_btn', 76, 76, RED, C, 'STOP'),
                             ('curtain_up_btn', 76, 76, TEAL, C, 'UP'), ('curtain_down_btn', 76, 76, TEAL, C, 'DOWN'),
                             ('icon_close', 28, 30, RED, 4, 'X'), ('back_icon', 36, 34, BLUE, 6, 'BACK'),
                             ('icon_setting2', 52, 33, SLATE, 6, 'SET'), ('icon_settings', 64, 64, SLATE, C, 'SET'),
                             ('icon_memo', 64, 64, AMBER, 10, 'MEMO'), ('information', 48, 48, BLUE, 8, 'INFO'),
                             ('change_ip', 49, 56, BLUE, 8, 'IP'), ('query_status', 33, 33, BLUE, 4, 'QUERY'),
                             ('reset_db_btn', 52, 78, RED, 8, 'RESET'), ('ir_learn', 52, 52, GREEN, 8, 'LEARN'),
                             ('ir_off', 52, 52, RED, 8, 'IR|OFF'), ('edit_new', 24, 24, GREEN, 4, 'NEW'),
                             ('edit_set_default', 24, 24, BLUE, 4, 'DEF'), ('ic_lodding', 96, 96, BLUE, C, 'LOAD'),
                             ('ic_launcher', 78, 78, BLUE, 14, 'APP')):
        make(n, w, h, c, r, t)
    # Percentage buttons: amber getting brighter with the level.
    for i, p in enumerate((20, 40, 60, 80, 100)):
        c = (0x70 + 0x22 * i) << 16 | (0x48 + 0x1E * i) << 8 | 0x10 + 0x10 * i
        make('dimmer_%dp' % p, 60, 60, c, C, '%d%%' % p)
        make('bintronic_p_adjust_%dp' % p, 48, 86, c, 8, '%d%%' % p)
        make('bintronic_l_adjust_%dp' % p, 86, 48, c, 8, '%d%%' % p)
    # Category icons: normal blue, selected orange, gray gray.
    for n, t in (('home_app', 'APP'), ('scenario', 'SCN'), ('light', 'LGT'), ('curtain', 'CUR'),
                 ('power', 'PWR'), ('place', 'PLC')):
        for st, c in (('normal', BLUE), ('selected', ORANGE), ('gray', GRAY)):
            if not (n == 'place' and st == 'gray'):
                make('%s_%s' % (n, st), 63, 63, c, C, t)
    # Numbered icon sets, one colour per set.
    for pre, hi, c in (('icon', 57, BLUE), ('sicon', 50, PURPLE), ('licon', 55, AMBER),
                       ('cicon', 12, TEAL), ('picon', 16, RED)):
        for i in list(range(1, hi + 1)) + ([901, 902] if pre == 'icon' else []):
            make('%s_%03d' % (pre, i), 64, 64, c, 10, str(i))
    for i in range(1, 11):
        make('ha_%03d_normal' % i, 64, 64, BLUE, C, str(i))
        make('ha_%03d_selected' % i, 64, 64, ORANGE, C, str(i))
    for i in range(1, 25):
        make('num_%02d' % i, 38, 38, 0xB03A2E, C, str(i))
    for i in range(1, 6):
        for st, c in (('normal', BLUE), ('selected', ORANGE)):
            make('page%d_%s' % (i, st), 48, 48, c, C, str(i))
            make('s_page%d_%s' % (i, st), 48, 48, c, 8, str(i))


if __name__ == '__main__':
    main()
