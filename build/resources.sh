#!/usr/bin/env bash
# Unpacks the AARs onto the classpath and makes R and resources.ap_ with Debian's aapt.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
out="$target/aar-unpacked"
gen="$target/generated-sources/r"
mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes"

res_args=()
packages=()
unpack() { # aar, unpack dir, classes dir
    local aar="$1" dir="$2" dest="$3"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1 || true
    fi
}
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    unpack "$aar" "$out/$name" "$target/classes"
    if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
        # aapt 1 takes no format on an android: attribute inside a styleable
        find "$out/$name/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/<attr name="\1"/g' {} +
        res_args+=(-S "$out/$name/res")
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)"
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
for aar in "$target"/test-aar/*.aar; do
    [ -e "$aar" ] || continue
    unpack "$aar" "$out/test-$(basename "$aar" .aar)" "$target/test-classes"
done

# packages whose R the code imports, beside the app's own
packages+=($(cat "$base/build/r-packages.txt"))
extra="$(IFS=:; echo "${packages[*]}")"

# the app's assets (the detail page's Lottie animations)
asset_args=()
if [ -d "$base/src/main/assets" ]; then
    asset_args=(-A "$base/src/main/assets")
fi

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jalrirex
PROPS
